/*
 * Test of the complaint screen as the live class screen starts it: it adds a photo, writes text,
 * submits and checks the single feedback the fake server receives. The screen closes itself once
 * submitting is done, which the test polls for before reading the server. The recorded feedback
 * holds the course, period and teacher ids, the text and the uploaded photo's address.
 */
package com.evveno.coschoolmobile.ui.course.complaint;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.evveno.coschoolmobile.ui.my.profile.ProfileTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo thumbnail is decoded from its file
public class ComplaintTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void complaintWithAPhotoReachesTheSchool() throws Exception {
        // Prepares a photo on the device so the "+" tile has one to add.
        ProfileTest.photoOnDevice();
        MainActivity main = AppRule.signIn();
        // As the live class screen's complaint entry starts it.
        Intent intent = new Intent(main, ComplaintActivity.class)
                .putExtra("EXTRA_COURSE_ID", 101).putExtra("EXTRA_PERIOD_ID", 302)
                .putExtra("EXTRA_UNIT_ID", 201).putExtra("EXTRA_TEACHER_ID", 5001);
        ComplaintActivity complaint = AppRule.launch(ComplaintActivity.class, intent);
        RecyclerView photos = complaint.findViewById(R.id.rcv_photo);
        Views.click(complaint, "+");
        // The photo list grows to two items once the photo is added.
        AppRule.idleUntil(() -> photos.getAdapter().getItemCount() == 2);
        ((EditText) complaint.findViewById(R.id.et_content)).setText("老师的声音断断续续");
        Views.click(complaint, "提交");
        // Submitting is asynchronous; the screen finishing marks that the upload and the feedback
        // request are done.
        AppRule.idleUntil(complaint::isFinishing);

        assertEquals(1, app.server.feedbacks().size());
        String feedback = app.server.feedbacks().get(0);
        // Recorded order: course 101, period 302, teacher 5001, then the text and the photo's
        // address under the server's upload/ path; the unit id 201 is not part of it. startsWith
        // leaves the rest of the photo address open.
        assertTrue(feedback, feedback.startsWith("101 302 5001 老师的声音断断续续 " + app.server.root() + "upload/"));
    }
}
