package com.bradenor.apertain;

import static com.bradenor.apertain.SdkScreens.idle;
import static com.bradenor.apertain.SdkScreens.latestPopup;
import static com.bradenor.apertain.SdkScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.ui.messages.DiscussArrayAdapter;
import com.bradenor.apertain.ui.messages.OneComment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feedback chat: older feedbacks paged in, a feedback sent, the support team's response fetched. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackChatTest {

    /**
     * Kept as a field so tearDown can destroy the SDK object even when the test fails partway.
     */
    private Apertain apertain;

    @After
    public void tearDown() {
        if (apertain != null) {
            apertain.destroy();
        }
    }

    /**
     * The list's adapter is a HeaderViewListAdapter because of the header row, so the chat's own
     * adapter is unwrapped first. Rows are rendered as "< text" for left-side comments and ">
     * text" for the user's own, so whole conversations compare as string lists.
     */
    private static List<String> rows(View chat) {
        ListView list = (ListView) chat.findViewById(R.id.apertain_message_center_listview);
        DiscussArrayAdapter adapter = (DiscussArrayAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            OneComment comment = adapter.getItem(i);
            rows.add((comment.isLeft() ? "< " : "> ") + comment.comment);
        }
        return rows;
    }

    @Test
    public void sendFetchResponseAndLoadOlder() throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        apertain = SdkScreens.startSdk(host);
        ApertainDB db = new ApertainDB(host);
        // Six stored feedbacks, which the chat pages: the first screen shows only the newest four
        // (3 to 6), leaving 1 and 2 for "Load more".
        for (int i = 1; i <= 6; i++) {
            db.insertUserFeedback("old feedback " + i);
        }

        apertain.showApertainAppSupportChatter();
        idle();
        View chat = latestPopup().getContentView();
        assertEquals(List.of("> old feedback 3", "> old feedback 4", "> old feedback 5", "> old feedback 6"), rows(chat));

        // "Load more" puts the older ones on top.
        chat.findViewById(R.id.header_text).performClick();
        idle();
        assertEquals("> old feedback 1", rows(chat).get(0));
        assertEquals("> old feedback 2", rows(chat).get(1));

        ((EditText) chat.findViewById(R.id.apertain_message_center_edittext)).setText("Where is level 12?");
        chat.findViewById(R.id.apertain_message_center_send_button).performClick();
        // The sent message is appended as the last row at once, before the server has answered.
        assertEquals("> Where is level 12?", rows(chat).get(rows(chat).size() - 1));
        // Its id is 7 because six feedbacks were inserted before it. Delivery runs in the
        // background, so the test polls for the delivered status.
        waitFor("feedback 7 delivered", () -> db.getUserFeedBackInfo(7).getFeedbackDeliveredStatus() == 1);

        chat.findViewById(R.id.apertain_message_center_refresh_button).performClick();
        waitFor("response shown", () -> rows(chat).contains(
                "< Thank you for writing \"Where is level 12?\". We will look into it."));
        assertTrue(db.getUserFeedBackInfo(7).getResponseMessage().contains("Where is level 12?"));
        db.close();
    }
}
