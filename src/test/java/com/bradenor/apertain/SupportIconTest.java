/*
 * Checks what the SDK's support icon opens. With no stored conversation, it opens a chat popup
 * with its input row visible. After one conversation row is written straight into ApertainDB, it
 * opens a ticket list with that single entry instead.
 */
package com.bradenor.apertain;

import static com.bradenor.apertain.SdkScreens.idle;
import static com.bradenor.apertain.SdkScreens.latestPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.ListView;

import com.bradenor.apertain.db.ApertainDB;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The support icon opens a new conversation, or the list of tickets once there are some. */
@RunWith(RobolectricTestRunner.class)
public class SupportIconTest {

    private Apertain apertain;

    @After
    public void tearDown() {
        if (apertain != null) {
            apertain.destroy();
        }
    }

    @Test
    public void opensNewConversationThenTicketList() throws Exception {
        SdkScreens.Host host = Robolectric.buildActivity(SdkScreens.Host.class).setup().get();
        apertain = SdkScreens.startSdk(host);
        View icon = apertain.getAppSupportChatterIcon();

        icon.performClick();
        idle();
        View conversation = latestPopup().getContentView();
        assertNotNull(conversation.findViewById(R.id.apertain_conv_listview));
        assertEquals(View.VISIBLE, conversation.findViewById(R.id.apertain_conv_input_relative).getVisibility());
        // Dismissed so that the popup from the next click is the latest one.
        latestPopup().dismiss();

        ApertainDB db = new ApertainDB(host);
        // Writes one support-team conversation row straight into the database, without the server,
        // so the next click finds an existing ticket.
        db.insertConversationDetails(7, 1007, 1, 0, 0, 0, "How can we help?", "Support team",
                System.currentTimeMillis(), 0, System.currentTimeMillis(), 0);
        db.close();
        icon.performClick();
        idle();
        View tickets = latestPopup().getContentView();
        // The missing chat list shows the ticket list replaced the conversation view.
        assertNull(tickets.findViewById(R.id.apertain_conv_listview));
        ListView list = (ListView) tickets.findViewById(R.id.apertain_tickets_listview);
        assertEquals(1, list.getAdapter().getCount());
    }
}
