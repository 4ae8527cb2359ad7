/*
 * Displays the points-rule screen: it inflates its layout and sets up the title bar, whose back
 * button closes the activity.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.newpackage.ui.TitleView;

public class PointsRuleActivity extends AppCompatActivity {

    TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_points_rule);
        initView();
    }

    private void initView(){
        titleView = findViewById(R.id.title_view);
        titleView.setTitleText("积分规则","");
        titleView.showLeft(true);
        // The listener interface requires both callbacks; rightClick is left as a no-op.
        titleView.setOnTitleClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void rlBackClick() {
                finish();
            }

            @Override
            public void rightClick() {

            }
        });
    }
}
