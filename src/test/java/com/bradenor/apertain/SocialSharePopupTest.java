/*
 * Checks the SDK's share popup on a host activity that has one chosen app package installed, so
 * the popup's share route depends only on that package. hostWith installs the package before
 * starting the SDK, and tearDown destroys the instance each test kept. The tests cover three
 * cases: text typed into the popup reaching the network app's intent, a mailto intent when only an
 * email app is present, and the second button still being offered when only a messaging app is
 * installed.
 */
package com.bradenor.apertain;

import static com.bradenor.apertain.SdkScreens.idle;
import static com.bradenor.apertain.SdkScreens.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The share popup: the edited text goes out by the network's app, or by email when none of them is on the device. */
@RunWith(RobolectricTestRunner.class)
public class SocialSharePopupTest {

    private Apertain apertain;

    @After
    public void tearDown() {
        // This is null when a test failed before hostWith reached startSdk.
        if (apertain != null) {
            apertain.destroy();
        }
    }

    /** The host screen, with the SDK started, on a device with the given app installed. */
    private SdkScreens.Host hostWith(String packageName) throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        PackageInfo app = new PackageInfo();
        app.packageName = packageName;
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = packageName;
        // The package is installed before the SDK starts, so any package query the SDK makes
        // already finds it.
        shadowOf(host.getPackageManager()).installPackage(app);
        apertain = SdkScreens.startSdk(host);
        return host;
    }

    @Test
    public void editedTextIsTweetedAsWritten() throws Exception {
        SdkScreens.Host host = hostWith("com.twitter.android");
        apertain.showSocialSharePopupUI(new int[]{R.string.twitter}, R.string.app_name, R.string.app_name);
        idle();
        View share = latestPopup().getContentView();
        ((EditText) share.findViewById(R.id.apertain_social_share_popup_edittext)).setText("I cleared level 5 in Vocabul Jumble");
        share.findViewById(R.id.apertain_social_share_popup_button1).performClick();

        // The edited text, not the prefilled app name, must arrive as the text query parameter of
        // the started activity's URI.
        Uri tweet = shadowOf(host).getNextStartedActivity().getData();
        assertEquals("I cleared level 5 in Vocabul Jumble", tweet.getQueryParameter("text"));
    }

    @Test
    public void editedTextIsSharedByEmail() throws Exception {
        SdkScreens.Host host = hostWith("com.android.email");

        apertain.showSocialSharePopupUI(new int[]{R.string.facebook, R.string.twitter, R.string.whatsapp},
                0, R.string.app_name);
        idle();
        View share = latestPopup().getContentView();
        EditText text = (EditText) share.findViewById(R.id.apertain_social_share_popup_edittext);
        // With 0 as the second argument, the box is prefilled with only the app name and one
        // trailing space.
        assertEquals(host.getString(R.string.app_name) + " ", text.getText().toString());
        // Three networks are listed but none of their apps is installed, so the third button is
        // hidden.
        assertEquals(View.GONE, share.findViewById(R.id.apertain_social_share_popup_button3).getVisibility());

        text.setText("I solved 40 jumbles");
        share.findViewById(R.id.apertain_social_share_popup_button1).performClick();
        // Runs posted work so the email intent is started before it is read.
        idle();

        Intent mail = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // Subject and recipient stay empty, and only the body carries the edited text.
        assertEquals(Uri.parse("mailto:?subject=&body=I solved 40 jumbles&to="), mail.getData());
        // Sending also closes the popup.
        assertFalse(latestPopup().isShowing());
    }

    @Test
    public void withOnlyMessagingOnTheDeviceOneListedNetworkStillOffersMessaging() throws Exception {
        hostWith("com.android.mms");
        apertain.showSocialSharePopupUI(new int[]{R.string.facebook}, 0, R.string.app_name);
        idle();
        // A single listed network still leaves the second button visible when a messaging app is
        // the only one installed.
        assertEquals(View.VISIBLE, latestPopup().getContentView()
                .findViewById(R.id.apertain_social_share_popup_button2).getVisibility());
    }
}
