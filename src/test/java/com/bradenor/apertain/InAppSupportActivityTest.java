/*
 * Opens the full-screen support activity over conversations stored directly in the database and
 * checks what it shows. One test leaves the preference flags a conversation response sets and
 * expects the activity to open that ticket's conversation. The others build the activity over a
 * single ticket through a shared helper and check the ticket list, its top bar height and that
 * showing the list twice does not duplicate rows.
 */
package com.bradenor.apertain;

import static com.bradenor.apertain.SdkScreens.idle;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;

import com.bradenor.apertain.db.ApertainDB;
import com.bradenor.apertain.ui.InAppSupportActivity;
import com.bradenor.apertain.ui.conversation.ConversationInfo;
import com.bradenor.apertain.ui.conversation.TicketsView;
import com.bradenor.apertain.util.ApertainUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The full-screen support screen: the ticket list, or the ticket a response came to. */
@RunWith(RobolectricTestRunner.class)
public class InAppSupportActivityTest {

    @Test
    public void opensTheConversationOfTheRespondedTicket() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkScreens.pointAtStandIn(context);
        long now = System.currentTimeMillis();
        ApertainDB db = new ApertainDB(context);
        // Group 3 / ticket 1003 is a distractor. Group 9 / ticket 1009 has two messages and
        // matches the ids put in the preferences below.
        db.insertConversationDetails(3, 1003, 1, 0, 0, 1, "Other ticket", "Anonymous", now - 9000, 0, now - 9000, 0);
        db.insertConversationDetails(9, 1009, 4, 0, 0, 1, "The timer froze", "Anonymous", now - 5000, 0, now - 5000, 0);
        db.insertConversationDetails(9, 1009, 5, 0, 1, 0, "Fixed in the next version", "Support team", now - 1000, 0, now - 1000, 0);
        db.close();
        // What a conversation response leaves for the support screen.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("IsResponseMessage", true)
                .putLong("ResponseTicketID", 1009)
                .putInt("ResponseConversationGroupID", 9)
                .commit();

        // The activity reads the response flags as it starts, so they are committed before it is
        // built.
        InAppSupportActivity support = Robolectric.buildActivity(InAppSupportActivity.class,
                new Intent(context, InAppSupportActivity.class)).setup().get();
        idle();

        assertEquals(context.getString(R.string.inapp_support_title), support.getActionBar().getTitle().toString());
        ListView list = (ListView) support.findViewById(R.id.apertain_conv_listview);
        // Two rows: only the messages of group 9, in stored order, not the other ticket.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("The timer froze", ((ConversationInfo) list.getAdapter().getItem(0)).getConversationMessage());
        assertEquals("Fixed in the next version", ((ConversationInfo) list.getAdapter().getItem(1)).getConversationMessage());
        // Opening a conversation shows the reply input area.
        assertEquals(View.VISIBLE, support.findViewById(R.id.apertain_conv_input_relative).getVisibility());
    }

    /** The support screen over one stored ticket, which opens on the ticket list. */
    private static InAppSupportActivity supportOverOneTicket() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SdkScreens.pointAtStandIn(context);
        long now = System.currentTimeMillis();
        ApertainDB db = new ApertainDB(context);
        db.insertConversationDetails(3, 1003, 1, 0, 0, 1, "Other ticket", "Anonymous", now, 0, now, 0);
        db.close();
        return Robolectric.buildActivity(InAppSupportActivity.class,
                new Intent(context, InAppSupportActivity.class)).setup().get();
    }

    @Test
    public void theTicketListOnAPortraitScreenHasThePortraitTopBar() throws Exception {
        InAppSupportActivity support = supportOverOneTicket();
        idle();

        assertEquals(1, ((ListView) support.findViewById(R.id.apertain_tickets_listview)).getAdapter().getCount());
        int height = ApertainUtil.GetDisplayHeight(support.getWindowManager().getDefaultDisplay());
        // The top bar is 9% of the display height in integer arithmetic: a height of 800 gives 9 *
        // 800 / 100 = 72.
        assertEquals(9 * height / 100, support.findViewById(R.id.apertain_tickets_view_topbar_relative).getLayoutParams().height);
    }

    @Test
    public void aTicketListShownAgainListsTheTickets() throws Exception {
        InAppSupportActivity support = supportOverOneTicket();

        // A second TicketsView over the same activity, shown twice, must still list the one ticket
        // once.
        TicketsView tickets = new TicketsView(support, true);
        tickets.showTicketsView();
        tickets.showTicketsView();
        idle();
        assertEquals(1, ((ListView) support.findViewById(R.id.apertain_tickets_listview)).getAdapter().getCount());
    }
}
