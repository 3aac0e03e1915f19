/*
 * Drives the SDK's support chat end to end against the local server. The Gallery content provider
 * serves one photo path, and rows lists the messages the chat's adapter holds. The main test sends
 * two messages, reopens the ticket to get the reply, and attaches a photo through
 * ImagePreviewActivity. It then deletes the local copy and checks that the photo is downloaded and
 * shown again. Progress is read through ApertainDB and polled with waitFor, because the SDK's
 * network work finishes in the background. Two smaller tests check that TouchImageView.resetZoom
 * restores the fitted matrix, and that a camera capture result opens the send popup.
 */
package com.bradenor.apertain;

import static com.bradenor.apertain.SdkScreens.idle;
import static com.bradenor.apertain.SdkScreens.latestPopup;
import static com.bradenor.apertain.SdkScreens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.ui.conversation.ConversationInfo;
import com.bradenor.apertain.ui.conversation.ImagePreviewActivity;
import com.bradenor.apertain.ui.conversation.TouchImageView;
import com.bradenor.apertain.util.ApertainUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity;

/**
 * A support conversation: the first message makes a ticket on the server, the support team's
 * answer comes down when the ticket is opened, and a photo goes up from the ticket's chat and
 * comes back down from the server as a conversation with media.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportConversationTest {

    /** The gallery: one photo, with its file path as MediaStore gives it. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, because Robolectric creates the provider itself. The test sets the file before
         * anything queries the provider.
         */
        static File photo;

        @Override
        public boolean onCreate() {
            // Nothing needs setting up; returning true makes the provider usable.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Every query, whatever its URI or selection, returns one row holding the photo's path
            // in the DATA column, the column from which a file path is read for a MediaStore
            // image.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{photo.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports the JPEG type, whatever the file's name.
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes change nothing: insert returns no URI, and delete and update report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Kept so that tearDown can destroy it after the test.
     */
    private Apertain apertain;

    @After
    public void tearDown() {
        if (apertain != null) {
            apertain.destroy();
        }
    }

    private static List<String> rows(View chat) {
        // Reads every adapter item rather than the child views, so rows outside the drawn area are
        // counted too.
        ListView list = (ListView) chat.findViewById(R.id.apertain_conv_listview);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((ConversationInfo) list.getAdapter().getItem(i)).getConversationMessage());
        }
        return rows;
    }

    @Test
    public void sendReceiveAndAttachAPhoto() throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        apertain = SdkScreens.startSdk(host);
        ApertainDB db = new ApertainDB(host);

        // A new conversation: the first message makes the ticket.
        apertain.showApertainConversationChatter();
        // Runs posted main-thread work so the chat popup is shown before it is looked up.
        idle();
        View chat = latestPopup().getContentView();
        EditText box = (EditText) chat.findViewById(R.id.apertain_conv_edittext);
        box.setText("My coins vanished");
        chat.findViewById(R.id.apertain_conv_send_button).performClick();
        // The first message shows in the list at once, before the server has answered.
        assertEquals(List.of("My coins vanished"), rows(chat));
        // a second message before the ticket has come back waits in the box, then goes to that ticket
        box.setText("All 500 of them");
        // Sent while the ticket is still being created, so the list stays at one message and the
        // text stays in the box.
        chat.findViewById(R.id.apertain_conv_send_button).performClick();
        assertEquals(List.of("My coins vanished"), rows(chat));
        // Positive server ids in the single stored row mean the ticket creation has finished.
        waitFor("ticket from the server", () -> db.getTicketsInfo().size() == 1
                && db.getTicketsInfo().get(0).getAppTicketId() > 0 && db.getTicketsInfo().get(0).getConversationID() > 0);
        // Clicks send on every poll until the box empties, which shows the held message was taken
        // once the ticket existed.
        waitFor("second message taken once the ticket is back", () -> {
            chat.findViewById(R.id.apertain_conv_send_button).performClick();
            return box.getText().length() == 0;
        });
        // When every stored row has positive ids, the second message has its server ids as well.
        waitFor("second message sent", () -> db.getTicketsInfo().stream()
                .allMatch(row -> row.getAppTicketId() > 0 && row.getConversationID() > 0));
        assertEquals(1, db.getTicketsInfo().size());
        ConversationInfo ticket = db.getTicketsInfo().get(0);
        // Both messages share the ticket's id and group: the first comes from creating the ticket,
        // and the second is added to the same ticket.
        assertEquals(2, db.getTicketConversations(ticket.getAppTicketId(), ticket.getConvGroupId()).size());
        // Closed so the next showApertainConversationChatter call opens a new popup.
        latestPopup().dismiss();

        // The ticket list, then the ticket: the support team's answer is downloaded.
        apertain.showApertainConversationChatter();
        idle();
        ListView tickets = (ListView) latestPopup().getContentView().findViewById(R.id.apertain_tickets_listview);
        // performItemClick needs a row view, and getView builds one for position 0 without the
        // list being laid out.
        tickets.performItemClick(tickets.getAdapter().getView(0, null, tickets), 0, 0);
        idle();
        View ticketChat = latestPopup().getContentView();
        // The expected reply quotes the second message, so finding it also shows that message
        // reached the server. waitFor keeps running the looper until the download lands.
        waitFor("answer downloaded", () -> rows(ticketChat).contains("We got your message: All 500 of them"));
        // The first message stays at the top, above the downloaded answer.
        assertEquals("My coins vanished", rows(ticketChat).get(0));
        // Downloading the answer adds no second ticket.
        assertEquals(1, db.getTicketsInfo().size());
        // the SDK's start asks the server only for what came after the latest conversation kept here
        assertTrue(db.getDeviceAppTicketConvInfo(-1, -1).getUpdatedTime() > 0);

        // A photo from the gallery, sent into the ticket.
        Gallery.photo = new File(Environment.getExternalStorageDirectory(), "coins.png");
        // Writes a small file at the path the Gallery provider will report.
        try (FileOutputStream out = new FileOutputStream(Gallery.photo)) {
            out.write("a photo of the coin counter".getBytes("UTF-8"));
        }
        Robolectric.setupContentProvider(Gallery.class, "gallery");
        ticketChat.findViewById(R.id.apertain_conv_attach_button).performClick();
        // The attach button starts ImagePreviewActivity rather than a picker.
        Intent preview = shadowOf(host).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // Built from the captured intent so the activity receives the same extras the chat put on
        // it.
        Activity imagePreview = Robolectric.buildActivity(ImagePreviewActivity.class, preview).setup().get();
        AlertDialog choose = ShadowAlertDialog.getLatestAlertDialog();
        // Position 1 of the source dialog is the gallery choice. Position 0, used in the camera
        // test, starts a capture.
        choose.getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult pick = shadowOf(imagePreview).getNextStartedActivityForResult();
        // Answers the pick with a content URI that the Gallery provider resolves to the photo's
        // path.
        shadowOf(imagePreview).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://gallery/images/1")));
        idle();
        // image_send_button is in the popup the preview shows after the pick.
        latestPopup().getContentView().findViewById(R.id.image_send_button).performClick();

        // The sent row is found by an upload status of 1 and a media file name of 32 characters.
        // That name is used below as the checksum in the media URL.
        waitFor("photo uploaded", () -> {
            for (ConversationInfo row : db.getTicketConversations(ticket.getAppTicketId(), ticket.getConvGroupId())) {
                if (row.getUploadStatus() == 1 && row.getMediaFileName().length() == 32) {
                    return true;
                }
            }
            return false;
        });
        // Sending also finishes the preview activity.
        assertTrue(imagePreview.isFinishing());

        // The ticket opened again with the photo's copy gone from this device: the server lists the
        // photo as a conversation with media, and the chat fetches the image from the server.
        String hash = "";
        // Keeps the file name of the last row with media status 1. The same name, with a .jpg
        // suffix, names the local copy under apertain_images/sent.
        for (ConversationInfo row : db.getTicketConversations(ticket.getAppTicketId(), ticket.getConvGroupId())) {
            hash = row.getMediaTicketStatus() == 1 ? row.getMediaFileName() : hash;
        }
        File stored = new File(Environment.getExternalStorageDirectory(), "apertain_images/sent/" + hash + ".jpg");
        // Deleting the local copy makes the reopened chat fetch the image from the server. The
        // assert also proves the file was there.
        assertTrue(stored.delete());
        apertain.showApertainConversationChatter();
        idle();
        tickets = (ListView) latestPopup().getContentView().findViewById(R.id.apertain_tickets_listview);
        tickets.performItemClick(tickets.getAdapter().getView(0, null, tickets), 0, 0);
        idle();
        ListView photoChat = (ListView) latestPopup().getContentView().findViewById(R.id.apertain_conv_listview);
        // A one-element array lets the lambda hand the found row out, because a lambda can only
        // capture effectively final locals.
        ConversationInfo[] downloaded = new ConversationInfo[1];
        waitFor("photo downloaded", () -> {
            for (int i = 0; i < photoChat.getAdapter().getCount(); i++) {
                ConversationInfo row = (ConversationInfo) photoChat.getAdapter().getItem(i);
                // The server's copy of the photo, stored by the download (the one sent was stored at time 0).
                if (row.getMediaTicketStatus() == 1 && row.getUpdatedTime() > 0) {
                    downloaded[0] = row;
                }
            }
            return downloaded[0] != null;
        });
        // The media URL carries the photo's checksum, which ties the downloaded row to the photo
        // that was sent.
        assertTrue(downloaded[0].getMediaUrl().startsWith(ApertainUtil.VIEW_CONVERSATION_MEDIA_URL + "?checkSum=" + hash));
        // The downloaded row's file name maps to the same path that was deleted, so the fetch must
        // recreate that exact file.
        assertEquals(stored, new File(stored.getParentFile(), downloaded[0].getMediaFileName() + ".jpg"));
        // Volley hands its image responses on in batches, 100 ms after they arrive
        for (int i = 0; i < 500 && !stored.exists(); i++) {
            // Advances looper time in 100 ms steps and sleeps so the network thread can finish. It
            // gives up after 500 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("photo fetched", stored.exists());
        // One more second lets the fetched image reach the row's ImageView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImageView photo = (ImageView) photoChat.findViewById(R.id.chat_image);
        // A bitmap behind the view's drawable shows the fetched image was decoded into the chat
        // row.
        assertNotNull(((BitmapDrawable) photo.getDrawable()).getBitmap());
        db.close();
    }

    @Test
    public void aZoomedPhotoResetIsFittedAgain() {
        TouchImageView photo = new TouchImageView(RuntimeEnvironment.getApplication());
        // A 200 by 100 bitmap in a 400 by 400 view fits at the smaller ratio: min(400/200,
        // 400/100) = 2, which the last assert checks.
        photo.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        photo.measure(size, size);
        // Measuring and laying out the view makes it compute its fitted matrix before the matrix
        // is read.
        photo.layout(0, 0, 400, 400);
        float[] fitted = new float[9];
        photo.getImageMatrix().getValues(fitted);

        // After resetZoom and another layout, the matrix must match the first fit within 0.001 per
        // entry.
        photo.resetZoom();
        photo.measure(size, size);
        photo.layout(0, 0, 400, 400);
        float[] reset = new float[9];
        photo.getImageMatrix().getValues(reset);
        assertArrayEquals(fitted, reset, 0.001f);
        assertEquals(2f, reset[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void aPhotoTakenWithTheCameraIsShownForSending() throws Exception {
        // Started with only a ticket id, without the SDK or a host screen.
        Activity imagePreview = Robolectric.buildActivity(ImagePreviewActivity.class,
                new Intent().putExtra("ticketId", 7L)).setup().get();
        // Position 0 of the source dialog starts a capture, and the started-for-result intent
        // carries the output file URI.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult capture = shadowOf(imagePreview).getNextStartedActivityForResult();
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a file at the output path, because Robolectric runs no camera app to write it.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write("a photo of the coin counter".getBytes("UTF-8"));
        }
        // The data intent is null, because the capture result lives in the output file.
        shadowOf(imagePreview).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        assertNotNull(latestPopup());
        // The send popup shows that the captured file was taken up for sending.
        assertNotNull(latestPopup().getContentView().findViewById(R.id.image_send_button));
    }
}
