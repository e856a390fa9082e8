/*
 * Robolectric tests that drive GiftBoxActivity against the in-memory database. Before each test,
 * the coin history and this hour's open records are reset and the balance is set to "100". Each
 * test then stores an hourly limit under COMMON/GIFT_BOX, taps the box, and checks the dialog,
 * toasts, stored values and the next started activity. Database reads arrive through the main
 * looper, so the helpers idle it before looking.
 */
package com.teltaro.games.GiftBox;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.teltaro.games.Coins.DailyCheckIn;
import com.teltaro.games.Home.HomeActivity;
import com.teltaro.games.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class GiftBoxActivityTest {

    private final FirebaseDatabase database = FirebaseDatabase.getInstance();
    private final String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();

    @Before
    public void clearDatabase() {
        // COMMON is not reset here; each test writes its own limit before starting the activity.
        database.getReference("COIN_HISTORY").setValue(null);
        database.getReference("TODAY_WORK").setValue(null);
        // Stored as text, so the expected balance after a win is compared as the string of 100
        // plus the win.
        database.getReference("COIN").child(uid).child("avlCoins").setValue("100");
    }

    private DatabaseReference thisHour() {
        // Taken once so the date and hour come from the same instant; with "kk" the hour runs 01
        // to 24, so 00:30 gives 24.
        Date now = new Date();
        return database.getReference("TODAY_WORK").child(new SimpleDateFormat("dd-MM-yyyy").format(now))
                .child("GIFT_BOX").child(new SimpleDateFormat("kk").format(now)).child(uid);
    }

    private static DataSnapshot read(DatabaseReference reference) {
        // A one-slot array lets the anonymous listener hand the snapshot back; it stays null if
        // nothing is delivered.
        DataSnapshot[] result = new DataSnapshot[1];
        reference.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                result[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        // The snapshot is posted to the main looper, so the callback runs only when the looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        return result[0];
    }

    private static void tapBoxAndWait(GiftBoxActivity activity) {
        activity.findViewById(R.id.giftBoxAnim).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Moves the clock 2.5 s ahead so that tasks the tap posted with a delay up to that long
        // also run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
    }

    @Test
    public void openingTheBoxWinsCoinsThatCollectAddsToTheBalance() {
        database.getReference("COMMON").child("GIFT_BOX").setValue(3);
        GiftBoxActivity activity = Robolectric.setupActivity(GiftBoxActivity.class);

        tapBoxAndWait(activity);
        Dialog reward = ShadowDialog.getLatestDialog();
        String text = ((TextView) reward.findViewById(R.id.rewardText)).getText().toString();
        assertTrue(text, text.matches("YOU WIN [5-9] COINS"));
        // Strips every non-digit, so "YOU WIN 7 COINS" gives 7.
        int won = Integer.parseInt(text.replaceAll("\\D", ""));

        reward.findViewById(R.id.collectMoreButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(reward.isShowing());
        // With a win of 7, the stored balance must be "107".
        assertEquals(String.valueOf(100 + won), read(database.getReference("COIN").child(uid)).child("avlCoins").getValue());
        DataSnapshot history = read(database.getReference("COIN_HISTORY").child(uid));
        assertEquals(1, history.getChildrenCount());
        DataSnapshot entry = history.getChildren().iterator().next();
        assertEquals(String.valueOf(won), entry.child("coins").getValue());
        DataSnapshot opened = read(thisHour());
        assertEquals(1, opened.getChildrenCount());
        assertEquals(uid, opened.getChildren().iterator().next().child("userId").getValue());
        assertEquals("Coin Added", ShadowToast.getTextOfLatestToast());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void theBoxOpensOnlyUnderASetHourlyLimit() {
        database.getReference("COMMON").child("GIFT_BOX").setValue("2");
        // One open is already recorded this hour, below the limit of 2, so the first tap still
        // shows the reward.
        thisHour().push().setValue(new DailyCheckIn(uid));
        GiftBoxActivity activity = Robolectric.setupActivity(GiftBoxActivity.class);

        tapBoxAndWait(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.giftBoxAnim1).getVisibility());
        Dialog reward = ShadowDialog.getLatestDialog();
        assertTrue(reward.isShowing());
        reward.dismiss();

        // A second record reaches the limit of 2, so the next tap only shows a toast.
        thisHour().push().setValue(new DailyCheckIn(uid));
        tapBoxAndWait(activity);
        assertEquals("You can Open the box 2 times In a hour", ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        assertFalse(latest.isShowing());
        // The newest dialog is a different, closed one without rewardText, so no reward was
        // offered for this tap.
        assertNull(latest.findViewById(R.id.rewardText));

        // With no limit stored at all, a tap must still not reshow that dialog.
        database.getReference("COMMON").setValue(null);
        tapBoxAndWait(activity);
        assertFalse(latest.isShowing());
    }
}
