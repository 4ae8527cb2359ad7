/*
 * Lets the user type or pick a server base URL in a centred, non-cancelable dialog and hands the
 * normalised address to a listener. The field is prefilled from the "baseurl" preferences file,
 * falling back to RsGenerator.sBaseUrl, and three preset views overwrite it with fixed URLs. On
 * confirm a blank field is rejected, and otherwise the text gets an http scheme and a trailing
 * slash when they are missing. The dialog is then dismissed, and only after that is the listener
 * called. Nothing here stores the address, so persisting it is left to the listener.
 */
package com.evveno.coschoolmobile.ui.login.changeserver;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolbase.domain.datasource.api.core.RsGenerator;
import com.evveno.coschoolmobile.R;

public class ChangeServerDialog extends DialogFragment {

    private EditText mServerAddressEt;
    /**
     * Optional; if it is still null when confirm is tapped, confirm only dismisses the dialog.
     */
    private ServerChangedListener mServerChangedListener;

    public interface ServerChangedListener{
        void onServerChangedListener(String serverAdress);
    }

    public static ChangeServerDialog newInstance() {
        ChangeServerDialog dialog = new ChangeServerDialog();
        dialog.setStyle(STYLE_NO_TITLE,0);
        return dialog;
    }

    public void setServerChangedListener(ServerChangedListener serverChangedListener) {
        this.mServerChangedListener = serverChangedListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and taps outside do not close the dialog, so it closes through its own
        // buttons.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // 80% of the screen width, rounded to the nearest pixel: a 1081 px screen gives 864.8,
            // plus 0.5 is 865.3, and the cast makes it 865.
            float width = getResources().getDisplayMetrics().widthPixels*0.8f;

            window.setLayout((int)(width+0.5f), ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);
        }
    }

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_change_server, container, false);
        mServerAddressEt = rootView.findViewById(R.id.et_server_address);
        Button btnCancel = rootView.findViewById(R.id.btn_cancel);
        Button btnConfirm = rootView.findViewById(R.id.btn_confirm);

        View testServer = rootView.findViewById(R.id.dev_server);
        testServer.setOnClickListener((v) -> {
            mServerAddressEt.setText("https://dev.server.example/frontend/");
        });

        View winServer = rootView.findViewById(R.id.test_server);
        winServer.setOnClickListener((v) -> {
            mServerAddressEt.setText("https://test.server.example/frontend/");
        });

        View newServer = rootView.findViewById(R.id.release_server);
        newServer.setOnClickListener((v) -> {
            mServerAddressEt.setText("https://release.server.example/frontend/");
        });



        // A stored empty string and a missing key both count as unset and fall back to
        // RsGenerator.sBaseUrl.
        String baseurl = SPUtils.getInstance("baseurl").getString("key_base_url", "");

        if (!baseurl.isEmpty()) {
            mServerAddressEt.setText(SPUtils.getInstance("baseurl").getString("key_base_url", ""));
        } else {
            mServerAddressEt.setText(RsGenerator.sBaseUrl);
        }

        btnCancel.setOnClickListener((v)->{
            this.dismiss();
        });

        btnConfirm.setOnClickListener((v)->{
            boolean changed=true;
            String server = mServerAddressEt.getText().toString();
            // Whitespace-only input counts as empty: server becomes null, so the slash step below
            // is skipped, and changed=false keeps the listener from firing.
            if (TextUtils.isEmpty(server.trim())) {
                changed = false;
                server = null;
                Toast.makeText(getActivity(),"服务地址为空，保持原地址",Toast.LENGTH_SHORT).show();
            }else {
                if (!(server.startsWith("http://") || server.startsWith("https://"))) {
                    server = "http://"+server;
                }
            }
            if (server!=null&&!server.endsWith("/")) {
                server = server+"/";

            }

            // Dismiss runs before the callback, so the listener is called while the dialog is
            // already closing.
            this.dismiss();
            if (changed&&mServerChangedListener!=null) {
                mServerChangedListener.onServerChangedListener(server);
            }
        });

        return rootView;
    }


}
