/*
 * Runs an hourly gift box that awards coins, with a cap on how many times each user can open it
 * per hour. Tapping the closed box reads the hourly limit from COMMON and this user's opens
 * already logged under TODAY_WORK for the current date and hour. If the limit is not reached, it
 * plays the opening animation and then shows the reward dialog. Collecting the reward chains three
 * Firebase writes: the new balance, a history entry, and an open record that counts toward the
 * limit. It then returns to the home screen and shows the first interstitial ad that is ready.
 */
package com.teltaro.games.GiftBox;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.github.ybq.android.spinkit.sprite.Sprite;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.teltaro.games.Coins.CoinHistoryModel;
import com.teltaro.games.Coins.DailyCheckIn;
import com.teltaro.games.Home.HomeActivity;
import com.teltaro.games.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class GiftBoxActivity extends AppCompatActivity {

    private LottieAnimationView openBox;
    private LottieAnimationView closeBox;
    /**
     * The same placement name is used to load, to check readiness and to show, so all three calls
     * must agree on it.
     */
    private static final String UNITY_VIDEO = "video";
    private GiftCardUnity giftCardUnity;
    private Dialog mainDialog;
    private ProgressBar progressBar;
    private Sprite sprite;
    /**
     * Set on every tap of the closed box and read again in showReward, so the award is filed under
     * the date and hour captured at the tap, not at collection time.
     */
    private String today,hours;
    private AppLovinAd loadedAd;
    private InterstitialAd interstitialAd;
    private AppLovinInterstitialAdDialog appLovinInterstitialAdDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_box);
        closeBox=findViewById(R.id.giftBoxAnim);
        openBox=findViewById(R.id.giftBoxAnim1);
        giftCardUnity=new GiftCardUnity();
        // The SDK is initialised before the placement is loaded; GiftCardUnity ignores every
        // event, so readiness is only checked later through isReady.
        UnityAds.initialize(this,"3812839",giftCardUnity);
        UnityAds.load(UNITY_VIDEO);
        // A spinner dialog shared by both Firebase chains; each success and failure branch of
        // those chains ends by dismissing it.
        mainDialog=new Dialog(this);
        mainDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mainDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mainDialog.setContentView(R.layout.progress_dialog);
        // Not cancelable, so Back cannot close the spinner while a read or write is still pending.
        mainDialog.setCancelable(false);
        sprite=new Circle();
        sprite.setColor(Color.WHITE);
        // Preloads an AppLovin interstitial; a failed load is ignored, and the ad is simply not
        // shown later.
        AppLovinSdk.getInstance(this).getAdService().loadNextAd(AppLovinAdSize.INTERSTITIAL, new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd appLovinAd) {
                loadedAd=appLovinAd;
            }

            @Override
            public void failedToReceiveAd(int i) {

            }
        });
        // This dialog is the last of the three ad fallbacks tried after coins are credited.
        appLovinInterstitialAdDialog= AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this),this);
        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {

            }
        });
        // Loaded when the screen opens so isAdLoaded can already be true by the time coins are
        // credited; load and show errors are only logged.
        interstitialAd=new InterstitialAd(this,getResources().getString(R.string.facebookInt));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.d("CULCHA_APP", "onError: "+adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        progressBar=mainDialog.findViewById(R.id.progressBar_dialog);
        progressBar.setIndeterminateDrawable(sprite);
        // "kk" is the 1–24 hour of day, so the midnight hour is "24" rather than "00"; for
        // example, 14:30 gives hours "14", and each hour gets its own TODAY_WORK bucket.
        SimpleDateFormat date=new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat hour=new SimpleDateFormat("kk");
        closeBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The time is read on each tap, so a screen left open across an hour boundary uses
                // the new hour's bucket.
                Calendar calendar=Calendar.getInstance();
                today=date.format(calendar.getTime());
                hours=hour.format(calendar.getTime());
                mainDialog.show();
                // The per-hour limit is read first; if COMMON is missing, the spinner is dismissed
                // and nothing opens.
                FirebaseDatabase.getInstance().getReference("COMMON").addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if(dataSnapshot.exists())
                        {
                            // Integer.valueOf throws NumberFormatException unless GIFT_BOX holds
                            // whole-number text.
                            int limit=Integer.valueOf(dataSnapshot.child("GIFT_BOX").getValue().toString());
                            Log.d("SPIN", "onDataChange: "+limit);
                            // Counts this user's opens in the current hour bucket; each collected
                            // reward pushes one child here, in showReward.
                            FirebaseDatabase.getInstance().getReference("TODAY_WORK").child(today).child("GIFT_BOX")
                                    .child(hours).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                    if (dataSnapshot.exists())
                                    {
                                        long size = dataSnapshot.getChildrenCount();
                                        Log.d("SPIN", "onDataChange size: "+size);
                                        // With a limit of 3, three existing children give size 3
                                        // >= 3 and the box stays shut; two children allow one more
                                        // open.
                                        if(size>= limit)
                                        {
                                            mainDialog.dismiss();
                                            Toast.makeText(GiftBoxActivity.this, "You can Open the box "+limit+" times In a hour", Toast.LENGTH_SHORT).show();
                                        }
                                        else{
                                            openMainBox();
                                        }
                                    }
                                    else {
                                        // No node for this hour means no opens yet, so the box
                                        // always opens.
                                        openMainBox();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError databaseError) {
                                    mainDialog.dismiss();
                                }
                            });
                        }
                        else mainDialog.dismiss();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        mainDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Dismisses the spinner and swaps the closed animation for the open one. After 2500 ms it
     * shows the reward and makes the closed box visible again.
     */
    private void openMainBox() {
        mainDialog.dismiss();
        closeBox.setVisibility(View.GONE);
        openBox.setVisibility(View.VISIBLE);
        // The Handler is bound to the calling thread's looper; Firebase callbacks arrive on the
        // main thread, so the views are touched there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showReward();
                closeBox.setVisibility(View.VISIBLE);
            }
        },2500);
    }

    private void showReward() {
        // nextInt(5) yields 0–4, so the reward is 5 to 9 coins; for example, 2 gives 7.
        int reward=new Random().nextInt(5)+5;
        Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.reward_dialog);
        TextView rewardText=dialog.findViewById(R.id.rewardText);
        CardView collectMore=dialog.findViewById(R.id.collectMoreButton);
        rewardText.setText("YOU WIN "+reward+" COINS");
        // Any exception from showing the dialog is swallowed and the collect button is still
        // wired.
        try {
            dialog.show();
        }catch (Exception e){

        }
        // Each of the three writes starts only after the previous one succeeds: balance, then
        // history, then the open record.
        collectMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                mainDialog.show();
                FirebaseDatabase.getInstance().getReference("COIN").child(FirebaseAuth.getInstance().getCurrentUser().getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        if (dataSnapshot.exists())
                        {
                            // The balance is stored as text and rewritten as text; for example,
                            // "120" plus a reward of 7 writes "127".
                            int avlCoin=Integer.valueOf(dataSnapshot.child("avlCoins").getValue().toString());
                            int totalCoin=reward + avlCoin;
                            Map<String,Object> coins=new HashMap<>();
                            coins.put("avlCoins",String.valueOf(totalCoin));
                            FirebaseDatabase.getInstance().getReference("COIN")
                                    .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(coins)
                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                        @Override
                                        public void onComplete(@NonNull Task<Void> task) {
                                            if(task.isSuccessful())
                                            {
                                                Calendar calendar=Calendar.getInstance();
                                                SimpleDateFormat date=new SimpleDateFormat("dd-MM-yyyy hh:mm: ss a");
                                                String dateTime=date.format(calendar.getTime());
                                                // The entry passes the reward, a timestamp with the
                                                // tap-time hour in parentheses, a label, "Added",
                                                // and the balance from before the award.
                                                CoinHistoryModel coinHistoryModel=new CoinHistoryModel(String.valueOf(reward),dateTime+"("+hours+")","Hourly GiftBox","Added",String.valueOf(avlCoin));
                                                FirebaseDatabase.getInstance().getReference("COIN_HISTORY")
                                                        .child(FirebaseAuth.getInstance().getCurrentUser().getUid()).push()
                                                        .setValue(coinHistoryModel).addOnCompleteListener(new OnCompleteListener<Void>() {
                                                    @Override
                                                    public void onComplete(@NonNull Task<Void> task) {
                                                        if(task.isSuccessful())
                                                        {
                                                            // The open record is written last, so an open counts
                                                            // toward the hourly limit only if the balance and
                                                            // history writes both succeeded.
                                                            DailyCheckIn dailyCheckIn=new DailyCheckIn(FirebaseAuth.getInstance().getCurrentUser().getUid());
                                                            FirebaseDatabase.getInstance().getReference("TODAY_WORK").child(today).child("GIFT_BOX")
                                                                    .child(hours).child(FirebaseAuth.getInstance().getCurrentUser().getUid()).push()
                                                                    .setValue(dailyCheckIn)
                                                                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                                                                        @Override
                                                                        public void onComplete(@NonNull Task<Void> task) {
                                                                            // The spinner is dismissed whether or not this final
                                                                            // write succeeded.
                                                                            mainDialog.dismiss();
                                                                            if (task.isSuccessful())
                                                                            {
                                                                                Toast.makeText(GiftBoxActivity.this, "Coin Added", Toast.LENGTH_SHORT).show();
                                                                                Intent intent=new Intent(GiftBoxActivity.this, HomeActivity.class);
                                                                                // NEW_TASK with CLEAR_TASK empties the back stack,
                                                                                // so Back from Home does not return to this screen.
                                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                startActivity(intent);
                                                                                // At most one ad is shown, checked in this order:
                                                                                // Unity, then the Facebook interstitial, then
                                                                                // AppLovin. If none is ready, nothing is shown.
                                                                                if(UnityAds.isReady(UNITY_VIDEO))
                                                                                {
                                                                                    UnityAds.show(GiftBoxActivity.this,UNITY_VIDEO);
                                                                                }
                                                                                else if(interstitialAd.isAdLoaded())
                                                                                {
                                                                                    interstitialAd.show();
                                                                                }
                                                                                else if(appLovinInterstitialAdDialog.isAdReadyToDisplay())
                                                                                {
                                                                                    appLovinInterstitialAdDialog.show();
                                                                                }
                                                                            }
                                                                        }
                                                                    });
                                                        }
                                                        else mainDialog.dismiss();
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                mainDialog.dismiss();
                                                Toast.makeText(GiftBoxActivity.this, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                        }
                        else mainDialog.dismiss();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        mainDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Passed to UnityAds.initialize; every callback is empty, so ad start, finish and error events
     * do not affect the reward flow.
     */
    private class GiftCardUnity implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String s) {

        }

        @Override
        public void onUnityAdsStart(String s) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

        }

        @Override
        public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {

        }
    }
}
