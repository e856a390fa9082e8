/*
 * Builds the home screen: a fixed two-column grid of earning games, a task list read from
 * Firebase, a greeting with the user's name, and bottom navigation to three other screens. The
 * game list is filled once in onCreate. The greeting and tasks are re-read in onStart, so they
 * refresh whenever the screen becomes visible again. Both adapters keep the same list objects,
 * which are changed in place and then followed by a notify call.
 */
package com.teltaro.games.Home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.teltaro.games.Coins.GiftActivity;
import com.teltaro.games.Notifications.NotificationsActivity;
import com.teltaro.games.Profile.ProfileActivity;
import com.teltaro.games.R;
import com.teltaro.games.Tasks.TaskAdapter;
import com.teltaro.games.Tasks.TaskModel;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView mainRecyclerView, recyclerView;
    private BottomNavigationView navigationView;
    private LinearLayoutManager layoutManager;
    private List<TaskModel> taskModelList;
    private List<HomeGameModel> homeGameModelList;
    private Animation zoomIn;
    private TextView firstText;
    private TaskAdapter adapter;
    private HomeGameAdapter gameAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // FLAG_FULLSCREEN hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        toolbar = findViewById(R.id.homeToolBar);
        mainRecyclerView = findViewById(R.id.mainRecyclerView);
        navigationView = findViewById(R.id.buttonNavigation);
        navigationView.setItemIconTintList(null);

        zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
        firstText = findViewById(R.id.firstText);
        recyclerView = findViewById(R.id.taskRecyclerView);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // With reverse layout, the last task read from TASK appears first; stack-from-end keeps a
        // short list anchored at that end.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        taskModelList = new ArrayList<>();
        // The adapter keeps taskModelList itself, so onStart must clear and refill this same list
        // instead of replacing it.
        adapter = new TaskAdapter(this, taskModelList);
        recyclerView.setAdapter(adapter);

        mainRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        homeGameModelList = new ArrayList<>();
        gameAdapter = new HomeGameAdapter(homeGameModelList, this);
        mainRecyclerView.setAdapter(gameAdapter);

        // The entries are static; their ids skip 5 and 6, and each id is passed to HomeGameAdapter
        // with its title, hint and icon.
        homeGameModelList.add(new HomeGameModel(1, "Spin to Earn", "*Win upto 1000 coins daily", R.drawable.lucky_wheel_icon));
        homeGameModelList.add(new HomeGameModel(2, "Watch to Earn", "*Win upto 10000 coins daily", R.drawable.video_icon));
        homeGameModelList.add(new HomeGameModel(3, "Play to Earn", "*Win upto 1000 coins daily", R.drawable.jackpot_icon));
        homeGameModelList.add(new HomeGameModel(4, "Roll to Earn", "*Win upto 1000 coins daily", R.drawable.dice_icon));
        homeGameModelList.add(new HomeGameModel(7, "Check In", "*Win upto 100 coins daily", R.drawable.checkin_icon));
        homeGameModelList.add(new HomeGameModel(8, "Scratch to Earn", "*Win upto 100 coins daily", R.drawable.scratch_icon));
        homeGameModelList.add(new HomeGameModel(9, "Fill to Earn", "*Win upto 100 coins daily", R.drawable.task_icon));
        homeGameModelList.add(new HomeGameModel(10, "Flip to Earn", "*Win upto 100 coins daily", R.drawable.magic_card));
        homeGameModelList.add(new HomeGameModel(11, "Open for Earn", "*Win upto 100 coins daily", R.drawable.gift_box));
        homeGameModelList.add(new HomeGameModel(12, "Play For Earn", "*Win upto 100 coins daily", R.drawable.simple_math));
        // The list was filled after the adapter was attached, so the grid is told to redraw.
        gameAdapter.notifyDataSetChanged();

        // Returns true for every item so the tapped one shows as selected; ids outside the three
        // cases do nothing.
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.giftCardMenu:
                        startActivity(new Intent(HomeActivity.this, GiftActivity.class));
                        break;
                    case R.id.taskMenu:
                        startActivity(new Intent(HomeActivity.this, NotificationsActivity.class));
                        break;
                    case R.id.profileMenu:
                        startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
                        break;
                }
                return true;
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();

        // Reads the REGISTER record for the signed-in uid; if it is missing or the read fails, the
        // greeting keeps its layout text.
        FirebaseDatabase.getInstance().getReference("REGISTER").child(FirebaseAuth.getInstance().getCurrentUser().getUid())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists()) {
                            // Only the userName field is used for the greeting.
                            String firstName = dataSnapshot.child("userName").getValue().toString();
                            firstText.setText("HELLO, " + firstName);
                        }
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {

                    }
                });

        FirebaseDatabase.getInstance().getReference("TASK").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    recyclerView.setVisibility(View.VISIBLE);
                    // Cleared before refilling, so repeated onStart calls do not duplicate tasks.
                    taskModelList.clear();
                    for (DataSnapshot taskSnapshot : dataSnapshot.getChildren()) {
                        // Each child must carry all six fields; a missing one makes getValue()
                        // return null and toString() throw.
                        String taskLink = taskSnapshot.child("taskLink").getValue().toString();
                        String taskTitle = taskSnapshot.child("taskTitle").getValue().toString();
                        String taskDesc = taskSnapshot.child("taskDesc").getValue().toString();
                        String taskCoin = taskSnapshot.child("taskCoins").getValue().toString();
                        String taskId = taskSnapshot.child("taskId").getValue().toString();
                        String taskType = taskSnapshot.child("taskType").getValue().toString();
                        taskModelList.add(new TaskModel(taskLink, taskTitle, taskDesc, taskCoin, taskId, taskType));
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // With no TASK node, the list is hidden rather than shown empty.
                    recyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
