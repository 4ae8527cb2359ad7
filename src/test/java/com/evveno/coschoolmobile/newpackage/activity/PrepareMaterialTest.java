/*
 * Signs in, opens the lesson's preparation material from the my-courses screen, and checks that
 * the three-page PDF is drawn and that a copy of it is written to a file whose path is stored in
 * shared preferences under "411". The tall screen qualifier and the native graphics mode on the
 * class let the listed lessons show and the PDF's page text be drawn.
 */
package com.evveno.coschoolmobile.newpackage.activity;

import android.os.Environment;

import com.blankj.utilcode.util.SPUtils;
import com.evveno.coschoolmobile.AppRule;
import com.evveno.coschoolmobile.R;
import com.evveno.coschoolmobile.Views;
import com.evveno.coschoolmobile.ui.main.MainActivity;
import com.github.barteksc.pdfviewer.PDFView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the live list shows the coming lessons below the ones on now
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the PDF's pages are drawn
public class PrepareMaterialTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void preparationMaterialIsShownAndKeptOnTheDevice() throws Exception {
        // Set before sign-in so the mounted state holds for everything the activities do
        // afterwards.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MainActivity main = AppRule.signIn();
        Views.click(main, "我的课程");
        Views.click(main, "课前预习");
        NewDocumentPreviewActivity preview = AppRule.follow(main, NewDocumentPreviewActivity.class);
        assertNotNull(Views.text(preview, "第三课预习.pdf"));
        PDFView pdf = preview.findViewById(R.id.pdfView);
        AppRule.idleUntil(() -> pdf.getPageCount() == 3 && Views.drawsText(pdf));
        // Waits until the stored path is non-empty, because it appears some time after the preview
        // shows; reading it earlier could give an empty path.
        AppRule.idleUntil(() -> !SPUtils.getInstance().getString("411").isEmpty());
        File copy = new File(SPUtils.getInstance().getString("411"));
        // ISO-8859-1 maps each byte to one char, so the file's first four bytes compare directly
        // with "%PDF", the header a PDF file starts with.
        assertTrue(new String(Files.readAllBytes(copy.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }
}
