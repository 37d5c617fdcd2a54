/*
 * An Android dice screen that rolls one to ten six-sided dice. onCreate builds the views, loads an
 * interstitial ad and shows a dialog where the player picks the dice count. That choice sets
 * nbDices and hides the dice views not needed for the count. Each later call to rollAllDices draws
 * new values and sums them. It then resolves one face drawable per value and starts one shared
 * rotation animation on the shown dice. When the animation ends, a listener writes the faces and
 * the total. The value, res and total fields carry the roll from the click to that listener, and a
 * tap counter triggers an ad every fifteenth call.
 */
package elrorex.hips;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

/**
 * All state lives in plain fields and savedInstanceState is never read. A recreated activity
 * therefore starts again with nbDices at 0 and shows the dialog afresh.
 */
public class OnlyDices extends AppCompatActivity {

    /**
     * One Animation instance is started on every shown die. rollAllDices installs a new listener
     * on it for each roll, and that listener replaces the one from the previous roll.
     */
    private Animation rotation;
    /**
     * RANDOM is the only source of face values and is read only through randomValue.
     */
    private Random RANDOM = new Random();
    /**
     * The builder is kept so that a roll made before any count is chosen can call show() on it and
     * open a new dialog.
     */
    private AlertDialog.Builder dialog;
    /**
     * The ad object is created in onCreate. After each close it is loaded again, so pub() can find
     * a loaded ad on a later cycle.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Counts rollAllDices calls since the last reset. pub() sets it back to 0 when it reaches 15,
     * so between calls it stays from 0 to 14.
     */
    private int pub = 0;

    /**
     * res1 to res10 hold drawable ids found before the animation starts, for the end listener to
     * apply. getIdentifier returns 0 when no drawable has the built name.
     */
    private int res1 = 0;
    private int res2 = 0;
    private int res3 = 0;
    private int res4 = 0;
    private int res5 = 0;
    private int res6 = 0;
    private int res7 = 0;
    private int res8 = 0;
    private int res9 = 0;
    private int res10 = 0;

    /**
     * value1 to value10 hold the faces of the current roll, each from 1 to 6. They are formatted
     * into the facedice strings once the animation ends.
     */
    private int value1 = 0;
    private int value2 = 0;
    private int value3 = 0;
    private int value4 = 0;
    private int value5 = 0;
    private int value6 = 0;
    private int value7 = 0;
    private int value8 = 0;
    private int value9 = 0;
    private int value10 = 0;

    /**
     * This is 0 until the dialog sets it to the chosen count, from 1 to 10. Each rollAllDices call
     * reads it to pick a branch.
     */
    private int nbDices = 0;
    /**
     * The sum of the current roll lies between nbDices and 6 × nbDices. For example, three dice
     * showing 2, 5 and 6 give 13.
     */
    private int total = 0;

    /**
     * Which of these ten views stay shown depends on the count. The dialog hides the others, and
     * each branch of rollAllDices writes only to the views its count uses.
     */
    private ImageView dice1;
    private ImageView dice2;
    private ImageView dice3;
    private ImageView dice4;
    private ImageView dice5;
    private ImageView dice6;
    private ImageView dice7;
    private ImageView dice8;
    private ImageView dice9;
    private ImageView dice10;

    /**
     * layout2 is hidden for every count from 1 to 5 and left as laid out for counts 6 to 10.
     */
    private LinearLayout layout2;

    /**
     * gauche receives the faces text and droite the total. clear() blanks both when a roll's
     * animation starts.
     */
    private TextView gauche;
    private TextView droite;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, or the window feature request
        // fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_onlydices);
        
        // The first ad is requested here, so it has time to load before pub() checks it at the
        // fifteenth call.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.id_interstitiel));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener(){
           @Override
           public void onAdClosed(){
               // An interstitial is reloaded once it has been closed. Until this load completes,
               // isLoaded() is false and pub() skips showing.
               mInterstitialAd.loadAd(new AdRequest.Builder().build());
           }
        });

        layout2 = findViewById(R.id.Layout2);

        dice1 = findViewById(R.id.dice1);
        dice2 = findViewById(R.id.dice2);
        dice3 = findViewById(R.id.dice3);
        dice4 = findViewById(R.id.dice4);
        dice5 = findViewById(R.id.dice5);
        dice6 = findViewById(R.id.dice6);
        dice7 = findViewById(R.id.dice7);
        dice8 = findViewById(R.id.dice8);
        dice9 = findViewById(R.id.dice9);
        dice10 = findViewById(R.id.dice10);

        gauche = findViewById(R.id.txtgauche);
        droite = findViewById(R.id.txtdroite);

        // The font is loaded from the app assets and set on both result text views.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Coves.otf");
        gauche.setTypeface(font);
        droite.setTypeface(font);

        dialog = new AlertDialog.Builder(this);
        dialog.setTitle("Nombre de dés (1 à 10)");

        // Item position maps to dice count as index + 1. For example, "Un" at index 0 gives one
        // die.
        CharSequence[] items = {"Un", "Deux", "Trois", "Quatre", "Cinq", "Six", "Sept", "Huit", "Neuf", "Dix"};

        dialog.setItems(items, new DialogInterface.OnClickListener() {
            // The option argument is the zero-based position of the tapped item. Each case sets
            // nbDices and hides the dice that count does not use. For example, choosing "Trois"
            // gives option 2, which sets nbDices to 3 and removes layout2, dice4 and dice5,
            // leaving dice1 to dice3.
            public void onClick(DialogInterface dialog, int option) {
                switch (option) {
                    case 0:
                        nbDices = 1;
                        // setPadding takes pixels, so this adds 70 px inside each edge of the view
                        // around its image. This is done only for the one-die and two-dice
                        // layouts.
                        dice1.setPadding(70,70,70,70);
                        // GONE removes the view from the layout and takes its space back. Cases 0
                        // to 4 all drop layout2 this way.
                        layout2.setVisibility(View.GONE);
                        dice2.setVisibility(View.GONE);
                        dice3.setVisibility(View.GONE);
                        dice4.setVisibility(View.GONE);
                        dice5.setVisibility(View.GONE);
                        break;
                    case 1:
                        nbDices = 2;
                        dice1.setPadding(70,70,70,70);
                        dice2.setPadding(70,70,70,70);
                        layout2.setVisibility(View.GONE);
                        dice3.setVisibility(View.GONE);
                        dice4.setVisibility(View.GONE);
                        dice5.setVisibility(View.GONE);
                        break;
                    case 2:
                        nbDices = 3;
                        layout2.setVisibility(View.GONE);
                        dice4.setVisibility(View.GONE);
                        dice5.setVisibility(View.GONE);
                        break;
                    case 3:
                        nbDices = 4;
                        layout2.setVisibility(View.GONE);
                        dice5.setVisibility(View.GONE);
                        break;
                    case 4:
                        nbDices = 5;
                        layout2.setVisibility(View.GONE);
                        break;
                    case 5:
                        // For six dice the views left are dice2, dice3, dice4, dice7, dice8 and
                        // dice9. rotateSix and the six-dice listener use exactly this set.
                        nbDices = 6;
                        dice1.setVisibility(View.GONE);
                        dice5.setVisibility(View.GONE);
                        dice6.setVisibility(View.GONE);
                        dice10.setVisibility(View.GONE);
                        break;
                    case 6:
                        nbDices = 7;
                        // INVISIBLE views keep their space, so the seven shown dice stay where the
                        // layout puts them instead of moving together.
                        dice1.setVisibility(View.INVISIBLE);
                        dice5.setVisibility(View.INVISIBLE);
                        dice8.setVisibility(View.INVISIBLE);
                        break;
                    case 7:
                        nbDices = 8;
                        // For eight dice, removing dice1 and dice10 leaves dice2 to dice9, the set
                        // that rotateEight animates.
                        dice1.setVisibility(View.GONE);
                        dice10.setVisibility(View.GONE);
                        break;
                    case 8:
                        nbDices = 9;
                        // INVISIBLE, so dice3 keeps its place in the layout.
                        dice3.setVisibility(View.INVISIBLE);
                        break;
                    case 9:
                        // Ten dice keep every view as laid out, so no visibility is changed.
                        nbDices = 10;
                        break;
                    default:
                        // Any other index also means ten dice, again without visibility changes.
                        nbDices = 10;
                        break;
                }
            }
        });

        // The dialog appears in onCreate, and again on a roll while no count is chosen. Nothing
        // here makes any view visible again, so the visibility set by the first choice lasts for
        // the life of the activity.
        dialog.create().show();

        // The animation is assigned before onCreate returns, so it is in place before any click
        // can reach rollAllDices.
        rotation = AnimationUtils.loadAnimation(this, R.anim.animationdes);
    }

    /**
     * Called with a View as a click handler. The branch for the current nbDices draws one value
     * per die with randomValue and sums them into total. It builds each drawable name as "de_"
     * plus the value, starts the matching rotate method, then installs a listener that clears the
     * texts at the start and shows the new faces at the end.
     */
    public void rollAllDices(View view){

        // nbDices stays 0 until a choice is made in the dialog. A tap before that shows the
        // dialog again and advances the pub counter.
        if(nbDices == 1){
            // The value, res and total fields are written before the animation starts because the
            // listener reads them later, at animation end. For a value of 4, the name looked up is
            // "de_4".
            value1 = randomValue();
            total = value1;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");

            // The animation is started before its listener is set. The start and end callbacks are
            // delivered while the views draw, after this method has returned, so the listener set
            // next still receives them.
            rotateOne();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    // Blanking the texts at the start of the spin keeps the previous roll's result
                    // from showing beside dice that are still turning.
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The face image changes only at the end of the spin, so the new value appears
                    // once the rotation stops.
                    dice1.setImageResource(res1);
                    // facedice1 takes one face argument and totaldice takes the sum. Each branch
                    // passes its own facedice string exactly as many values as it has dice.
                    gauche.setText(getResources().getString(R.string.facedice1, value1));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 2){
            value1 = randomValue();
            value2 = randomValue();
            total = value1 + value2;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");
            res2 = getResources().getIdentifier("de_"+value2, "drawable", "elrorex.hips");

            rotateTwo();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dice1.setImageResource(res1);
                    dice2.setImageResource(res2);
                    gauche.setText(getResources().getString(R.string.facedice2, value1, value2));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 3){
            value1 = randomValue();
            value2 = randomValue();
            value3 = randomValue();
            total = value1 + value2 + value3;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");
            res2 = getResources().getIdentifier("de_"+value2, "drawable", "elrorex.hips");
            res3 = getResources().getIdentifier("de_"+value3, "drawable", "elrorex.hips");

            rotateThree();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dice1.setImageResource(res1);
                    dice2.setImageResource(res2);
                    dice3.setImageResource(res3);
                    gauche.setText(getResources().getString(R.string.facedice3, value1, value2, value3));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 4){
            value1 = randomValue();
            value2 = randomValue();
            value3 = randomValue();
            value4 = randomValue();
            total = value1 + value2 + value3 + value4;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");
            res2 = getResources().getIdentifier("de_"+value2, "drawable", "elrorex.hips");
            res3 = getResources().getIdentifier("de_"+value3, "drawable", "elrorex.hips");
            res4 = getResources().getIdentifier("de_"+value4, "drawable", "elrorex.hips");

            rotateFour();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dice1.setImageResource(res1);
                    dice2.setImageResource(res2);
                    dice3.setImageResource(res3);
                    dice4.setImageResource(res4);
                    gauche.setText(getResources().getString(R.string.facedice4, value1, value2, value3, value4));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 5){
            value1 = randomValue();
            value2 = randomValue();
            value3 = randomValue();
            value4 = randomValue();
            value5 = randomValue();
            total = value1 + value2 + value3 + value4 + value5;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");
            res2 = getResources().getIdentifier("de_"+value2, "drawable", "elrorex.hips");
            res3 = getResources().getIdentifier("de_"+value3, "drawable", "elrorex.hips");
            res4 = getResources().getIdentifier("de_"+value4, "drawable", "elrorex.hips");
            res5 = getResources().getIdentifier("de_"+value5, "drawable", "elrorex.hips");

            rotateFive();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dice1.setImageResource(res1);
                    dice2.setImageResource(res2);
                    dice3.setImageResource(res3);
                    dice4.setImageResource(res4);
                    dice5.setImageResource(res5);
                    gauche.setText(getResources().getString(R.string.facedice5, value1, value2, value3, value4, value5));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 6){
            value1 = randomValue();
            value2 = randomValue();
            value3 = randomValue();
            value4 = randomValue();
            value5 = randomValue();
            value6 = randomValue();
            total = value1 + value2 + value3 + value4 + value5 + value6;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");
            res2 = getResources().getIdentifier("de_"+value2, "drawable", "elrorex.hips");
            res3 = getResources().getIdentifier("de_"+value3, "drawable", "elrorex.hips");
            res4 = getResources().getIdentifier("de_"+value4, "drawable", "elrorex.hips");
            res5 = getResources().getIdentifier("de_"+value5, "drawable", "elrorex.hips");
            res6 = getResources().getIdentifier("de_"+value6, "drawable", "elrorex.hips");

            rotateSix();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // This view order must match rotateSix and the views left shown by dialog
                    // option 5. Otherwise an image would land on a hidden or non-rotating die.
                    dice2.setImageResource(res1);
                    dice3.setImageResource(res2);
                    dice4.setImageResource(res3);
                    dice7.setImageResource(res4);
                    dice8.setImageResource(res5);
                    dice9.setImageResource(res6);
                    gauche.setText(getResources().getString(R.string.facedice6, value1, value2, value3, value4, value5, value6));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 7){
            value1 = randomValue();
            value2 = randomValue();
            value3 = randomValue();
            value4 = randomValue();
            value5 = randomValue();
            value6 = randomValue();
            value7 = randomValue();
            total = value1 + value2 + value3 + value4 + value5 + value6 + value7;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");
            res2 = getResources().getIdentifier("de_"+value2, "drawable", "elrorex.hips");
            res3 = getResources().getIdentifier("de_"+value3, "drawable", "elrorex.hips");
            res4 = getResources().getIdentifier("de_"+value4, "drawable", "elrorex.hips");
            res5 = getResources().getIdentifier("de_"+value5, "drawable", "elrorex.hips");
            res6 = getResources().getIdentifier("de_"+value6, "drawable", "elrorex.hips");
            res7 = getResources().getIdentifier("de_"+value7, "drawable", "elrorex.hips");

            rotateSeven();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dice2.setImageResource(res1);
                    dice3.setImageResource(res2);
                    dice4.setImageResource(res3);
                    dice6.setImageResource(res4);
                    dice7.setImageResource(res5);
                    dice9.setImageResource(res6);
                    dice10.setImageResource(res7);
                    gauche.setText(getResources().getString(R.string.facedice7, value1, value2, value3, value4, value5, value6, value7));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 8){
            value1 = randomValue();
            value2 = randomValue();
            value3 = randomValue();
            value4 = randomValue();
            value5 = randomValue();
            value6 = randomValue();
            value7 = randomValue();
            value8 = randomValue();
            total = value1 + value2 + value3 + value4 + value5 + value6 + value7 + value8;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");
            res2 = getResources().getIdentifier("de_"+value2, "drawable", "elrorex.hips");
            res3 = getResources().getIdentifier("de_"+value3, "drawable", "elrorex.hips");
            res4 = getResources().getIdentifier("de_"+value4, "drawable", "elrorex.hips");
            res5 = getResources().getIdentifier("de_"+value5, "drawable", "elrorex.hips");
            res6 = getResources().getIdentifier("de_"+value6, "drawable", "elrorex.hips");
            res7 = getResources().getIdentifier("de_"+value7, "drawable", "elrorex.hips");
            res8 = getResources().getIdentifier("de_"+value8, "drawable", "elrorex.hips");

            rotateEight();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dice2.setImageResource(res1);
                    dice3.setImageResource(res2);
                    dice4.setImageResource(res3);
                    dice5.setImageResource(res4);
                    dice6.setImageResource(res5);
                    dice7.setImageResource(res6);
                    dice8.setImageResource(res7);
                    dice9.setImageResource(res8);
                    gauche.setText(getResources().getString(R.string.facedice8, value1, value2, value3, value4, value5, value6, value7, value8));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 9){
            value1 = randomValue();
            value2 = randomValue();
            value3 = randomValue();
            value4 = randomValue();
            value5 = randomValue();
            value6 = randomValue();
            value7 = randomValue();
            value8 = randomValue();
            value9 = randomValue();
            total = value1 + value2 + value3 + value4 + value5 + value6 + value7 + value8 + value9;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");
            res2 = getResources().getIdentifier("de_"+value2, "drawable", "elrorex.hips");
            res3 = getResources().getIdentifier("de_"+value3, "drawable", "elrorex.hips");
            res4 = getResources().getIdentifier("de_"+value4, "drawable", "elrorex.hips");
            res5 = getResources().getIdentifier("de_"+value5, "drawable", "elrorex.hips");
            res6 = getResources().getIdentifier("de_"+value6, "drawable", "elrorex.hips");
            res7 = getResources().getIdentifier("de_"+value7, "drawable", "elrorex.hips");
            res8 = getResources().getIdentifier("de_"+value8, "drawable", "elrorex.hips");
            res9 = getResources().getIdentifier("de_"+value9, "drawable", "elrorex.hips");

            rotateNine();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dice3.setImageResource(res3);
                    // The shown dice receive res1 to res9 in view order: dice1 and dice2 get res1
                    // and res2, and dice4 to dice10 get res3 to res9.
                    dice1.setImageResource(res1);
                    dice2.setImageResource(res2);
                    dice4.setImageResource(res3);
                    dice5.setImageResource(res4);
                    dice6.setImageResource(res5);
                    dice7.setImageResource(res6);
                    dice8.setImageResource(res7);
                    dice9.setImageResource(res8);
                    dice10.setImageResource(res9);
                    gauche.setText(getResources().getString(R.string.facedice9, value1, value2, value3, value4, value5, value6, value7, value8, value9));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 10){
            value1 = randomValue();
            value2 = randomValue();
            value3 = randomValue();
            value4 = randomValue();
            value5 = randomValue();
            value6 = randomValue();
            value7 = randomValue();
            value8 = randomValue();
            value9 = randomValue();
            value10 = randomValue();
            total = value1 + value2 + value3 + value4 + value5 + value6 + value7 + value8 + value9 + value10;
            res1 = getResources().getIdentifier("de_"+value1, "drawable", "elrorex.hips");
            res2 = getResources().getIdentifier("de_"+value2, "drawable", "elrorex.hips");
            res3 = getResources().getIdentifier("de_"+value3, "drawable", "elrorex.hips");
            res4 = getResources().getIdentifier("de_"+value4, "drawable", "elrorex.hips");
            res5 = getResources().getIdentifier("de_"+value5, "drawable", "elrorex.hips");
            res6 = getResources().getIdentifier("de_"+value6, "drawable", "elrorex.hips");
            res7 = getResources().getIdentifier("de_"+value7, "drawable", "elrorex.hips");
            res8 = getResources().getIdentifier("de_"+value8, "drawable", "elrorex.hips");
            res9 = getResources().getIdentifier("de_"+value9, "drawable", "elrorex.hips");
            res10 = getResources().getIdentifier("de_"+value10, "drawable", "elrorex.hips");

            rotateTen();
            rotation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation){
                    clear();
                }

                @Override
                public void onAnimationRepeat(Animation animation) { }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dice1.setImageResource(res1);
                    dice2.setImageResource(res2);
                    dice3.setImageResource(res3);
                    dice4.setImageResource(res4);
                    dice5.setImageResource(res5);
                    dice6.setImageResource(res6);
                    dice7.setImageResource(res7);
                    dice8.setImageResource(res8);
                    dice9.setImageResource(res9);
                    dice10.setImageResource(res10);
                    gauche.setText(getResources().getString(R.string.facedice10, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10));
                    droite.setText(getResources().getString(R.string.totaldice, total));
                }
            });
        }
        else if(nbDices == 0){
            dialog.show();
        }
        // The counter advances on every tap, even when no count was chosen yet.
        pub++;
        pub();
    }

    /**
     * nextInt(6) returns 0 to 5, and adding 1 gives a face from 1 to 6. For example, 0 becomes 1
     * and 5 becomes 6.
     */
    private int randomValue(){
        return RANDOM.nextInt(6) + 1;
    }

    // Shows an interstitial ad every 15 rolls
    private void pub(){
        // The check is an exact match on 15, so the counter runs from 1 to 15 before each reset.
        // For example, the fifteenth call shows the ad if it is ready and sets the counter to 0.
        if(pub == 15){
            // If the ad has not loaded, the show is skipped but the counter still resets. The next
            // chance then comes fifteen calls later.
            if(mInterstitialAd != null && mInterstitialAd.isLoaded()){
                mInterstitialAd.show();
            }
            pub = 0;
        }
    }

    /**
     * Each rotate method starts the shared animation on the views shown for its count. The set
     * must match the views that count's listener writes.
     */
    private void rotateOne(){
        dice1.startAnimation(rotation);
    }

    private void rotateTwo(){
        dice1.startAnimation(rotation);
        dice2.startAnimation(rotation);
    }

    private void rotateThree(){
        dice1.startAnimation(rotation);
        dice2.startAnimation(rotation);
        dice3.startAnimation(rotation);
    }

    private void rotateFour(){
        dice1.startAnimation(rotation);
        dice2.startAnimation(rotation);
        dice3.startAnimation(rotation);
        dice4.startAnimation(rotation);
    }

    private void rotateFive(){
        dice1.startAnimation(rotation);
        dice2.startAnimation(rotation);
        dice3.startAnimation(rotation);
        dice4.startAnimation(rotation);
        dice5.startAnimation(rotation);
    }

    /**
     * This starts the animation on the six views left shown for six dice, with dice1, dice5, dice6
     * and dice10 hidden.
     */
    private void rotateSix(){
        dice2.startAnimation(rotation);
        dice3.startAnimation(rotation);
        dice4.startAnimation(rotation);
        dice7.startAnimation(rotation);
        dice8.startAnimation(rotation);
        dice9.startAnimation(rotation);
    }

    /**
     * This starts the animation on the seven views left shown for seven dice, skipping the
     * invisible dice1, dice5 and dice8.
     */
    private void rotateSeven(){
        dice2.startAnimation(rotation);
        dice3.startAnimation(rotation);
        dice4.startAnimation(rotation);
        dice6.startAnimation(rotation);
        dice7.startAnimation(rotation);
        dice9.startAnimation(rotation);
        dice10.startAnimation(rotation);
    }

    private void rotateEight(){
        dice2.startAnimation(rotation);
        dice3.startAnimation(rotation);
        dice4.startAnimation(rotation);
        dice5.startAnimation(rotation);
        dice6.startAnimation(rotation);
        dice7.startAnimation(rotation);
        dice8.startAnimation(rotation);
        dice9.startAnimation(rotation);
    }

    /**
     * This starts the animation on the nine views shown for nine dice, leaving out dice3, which is
     * invisible for that count.
     */
    private void rotateNine(){
        dice1.startAnimation(rotation);
        dice2.startAnimation(rotation);
        dice4.startAnimation(rotation);
        dice5.startAnimation(rotation);
        dice6.startAnimation(rotation);
        dice7.startAnimation(rotation);
        dice8.startAnimation(rotation);
        dice9.startAnimation(rotation);
        dice10.startAnimation(rotation);
    }

    private void rotateTen(){
        dice1.startAnimation(rotation);
        dice2.startAnimation(rotation);
        dice3.startAnimation(rotation);
        dice4.startAnimation(rotation);
        dice5.startAnimation(rotation);
        dice6.startAnimation(rotation);
        dice7.startAnimation(rotation);
        dice8.startAnimation(rotation);
        dice9.startAnimation(rotation);
        dice10.startAnimation(rotation);
    }

    private void show2Dices(){

    }

    private void show3Dices(){

    }

    private void show4Dices(){

    }

    private void show5Dices(){

    }

    private void show6Dices(){

    }

    private void show7Dices(){

    }

    private void show8Dices(){

    }

    private void show9Dices(){

    }

    private void show10Dices(){

    }

    /**
     * Both result texts are set to the empty string resource. Each roll's listener calls this at
     * animation start, before the end callback writes the new texts.
     */
    public void clear(){
        gauche.setText(getResources().getString(R.string.empty));
        droite.setText(getResources().getString(R.string.empty));
    }
}
