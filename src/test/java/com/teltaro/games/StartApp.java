/*
 * Runs as a Robolectric test with no assertions. It stores the name Player and two tasks, starts
 * Home through HomeActivityTest.start, and prints the greeting, then each game title and each task
 * title. It passes unless a step throws.
 */
package com.teltaro.games;

import static com.teltaro.games.Home.HomeActivityTest.addTask;
import static com.teltaro.games.Home.HomeActivityTest.text;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.teltaro.games.Home.HomeActivity;
import com.teltaro.games.Home.HomeActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host, Robolectric, on sample data and prints what the Home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // No node is cleared first; the name and tasks are added to whatever the tree already
        // holds.
        FirebaseDatabase.getInstance().getReference("REGISTER").child(uid).child("userName").setValue("Player");
        addTask("Install and open", "https://example.com/install");
        addTask("Visit our page", "https://example.com/page");

        HomeActivity home = HomeActivityTest.start();

        System.out.println(((TextView) home.findViewById(R.id.firstText)).getText());
        print("Games:", home.findViewById(R.id.mainRecyclerView), R.id.gameTitle);
        print("Tasks:", home.findViewById(R.id.taskRecyclerView), R.id.taskTitle);
    }

    private static void print(String heading, RecyclerView list, int titleId) {
        System.out.println(heading);
        // Covers every item the adapter reports; text needs each row laid out, so a row that is
        // not bound throws.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            System.out.println("  " + text(list, i, titleId));
        }
    }
}
