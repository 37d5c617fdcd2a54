/*
 * Runs a turn-based card drinking game screen. A 54-entry deck (52 suited cards valued 2 to 14,
 * plus two joker entries) is built and shuffled, and each tap on the next control first moves to
 * the next player in the shared shuffled player list, then reveals one card. The drawn card's
 * value and colour choose the instruction text. Values 9, 10 and 13 also record the current player
 * as question, snake or king holder, in fields that last until restart. The counter compte drives
 * the deck position, the end-of-deck message, a mid-deck interstitial ad and the restart, while
 * tips read the value and colour left by the last draw.
 */
package elrorex.hips;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class Chochoy extends AppCompatActivity {
	/**
	 * Cards in draw order; the entry at index compte is the next one carte reveals.
	 */
	private ArrayList<Card> deck = new ArrayList<>();
	/**
	 * Index of the next card to draw, running 0 to 54 through the deck; finDeck then raises it to
	 * 55, the end state that makes the next tap restart.
	 */
	private int compte = 0;
	private String cardname;
	/**
	 * Scratch label that creerDeck overwrites for each card in turn.
	 */
	private String valeur;
	private ImageView imgCarte;
	private TextView carterestant, txtaffichage, txtRQS;
	/**
	 * Numeric value of the last card drawn, 0 before the first draw; afficherTipsChochoy reads it
	 * to pick a tip.
	 */
	private int newvalue = 0;
	// Colour of the last card drawn, used by the tips
	private boolean carteRouge = false;
	/**
	 * Ad trigger counter: publicite shows the interstitial when it reaches 1 and sets it back to
	 * 0.
	 */
	private int pub = 0;
    /**
     * Index into HomePageActivity.listeDesjoueurs of the player whose turn it is.
     */
    private int pos = 0;
	private InterstitialAd mInterstitialAd;
	private String currentJoueur = "";
	private String nextJoueur = "";
    private Random RANDOM = new Random();
    /**
     * Names of the players holding the king, question and snake roles; an empty string means the
     * role is unassigned, and carte picks the summary text from which of these are empty.
     */
    private String roi = "";
	private String question = "";
	private String snake = "";
	private AlphaAnimation anim;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_chochoy);
		imgCarte = findViewById(R.id.imagedeckChochoy);
		//Montage de la pub Interstielle
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getString(R.string.id_interstitiel));
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
		//Deux event 1- si interst fail, 2- interst fini relance une pub
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd(new AdRequest.Builder().build());
			}
			@Override
			public void onAdFailedToLoad(int i) {
                System.out.println("TAG error"+i);
			}
		});
		carterestant = findViewById(R.id.txtRestantChochoy);
		txtaffichage = findViewById(R.id.affichageTxtChochoy);
		txtRQS = findViewById(R.id.txtRQS);
		carterestant.setText(R.string.reste54);

		Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Coves.otf");
        txtaffichage.setTypeface(type);
        txtRQS.setTypeface(type);
        carterestant.setTypeface(type);

        // Shuffles the static shared player list in place, so the turn order is random.
        Collections.shuffle(HomePageActivity.listeDesjoueurs);
        // Starts at index 0, but the first tap calls getNextPlayer before drawing, so the first
        // card goes to the player at index 1.
        currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
		txtaffichage.setText(getResources().getString(R.string.starter));

		anim = new AlphaAnimation(0.0f, 1.0f);
		anim.setDuration(500);
		creerDeck();
	}
	/**
	 * Appends 52 suited cards and two joker entries, then shuffles; it never clears deck, so a
	 * second call without deck.clear() would leave 108 entries.
	 */
	public void creerDeck() {
		for (int suit = 0; suit < 4; suit++) {
			for (int facevalue = 0; facevalue < 13; facevalue++) {

				Card card = new Card();
				// facevalue 0 to 12 maps to values 2 to 14, so facevalue 9 is the jack (11) and
				// facevalue 12 the ace (14); the game rules in carte use this number, not the
				// label.
				int newval = facevalue + 2;
				valeur = String.valueOf(newval);
				if (suit == 0) {
					card.setSymbol("carreau");
					card.setRedColor(true);
				} else if (suit == 1) {
					card.setSymbol("pique");
					card.setRedColor(false);
				} else if (suit == 2) {
					card.setSymbol("coeur");
					card.setRedColor(true);
				} else if (suit == 3) {
					card.setSymbol("trefle");
					card.setRedColor(false);
				}

				if (facevalue == 9) {
					valeur = "Valet";
				}

				if (facevalue == 10) {
					valeur = "Dame";
				}

				if (facevalue == 11) {
					valeur = "Roi";
				}
				if (facevalue == 12) {
					valeur = "As";
				}
				card.setValue(valeur);
				card.setValeurCarte(newval);
				deck.add(card);
			}
		}
		// The same joker object is added twice, so both deck entries refer to one card.
		Card joker = new Card("joker", "joker", 15, true);
		deck.add(joker);
		deck.add(joker);
		Collections.shuffle(deck);
	}

	/**
	 * Resets the counter, last value and roles, rebuilds the deck and reshuffles the players; pos
	 * is kept, so turns continue from that index in the new order.
	 */
	public void restartChochoy(){
		compte = 0;
		newvalue = 0;
		roi = "";
		question = "";
		snake = "";
		txtRQS.setText("");
		// Must come before creerDeck, which only appends.
		deck.clear();
		creerDeck();
        Collections.shuffle(HomePageActivity.listeDesjoueurs);
		carterestant.setText(R.string.reste54);
		imgCarte.setImageResource(R.drawable.bleucarte);
		txtaffichage.setText(R.string.again);
		// pub is always 0 after each publicite call, so every restart tries to show the ad.
		pub++;
		publicite();

	}

	/**
	 * Reveals deck[compte]: sets the image and remaining count, chooses the instruction from value
	 * and colour, updates the role summary for 9, 10 and 13, then advances compte; callers keep
	 * compte below 54.
	 */
	private void carte() {
	    cardname = deck.get(compte).getSymbol();
		// The drawable name is symbol plus numeric value, e.g. "coeur13" for the king of hearts;
		// getIdentifier returns 0 when no drawable has that name.
		cardname = cardname + deck.get(compte).getValeurCarte();
		imgCarte.setImageResource(getResources().getIdentifier(cardname, "drawable", getPackageName()));
        // Computed before compte++, so the first draw (compte 0) shows 53 remaining and the last
        // (compte 53) shows 0.
        carterestant.setText(getString(R.string.compteur, 53-compte));
        newvalue = deck.get(compte).getValeurCarte();
        carteRouge = deck.get(compte).getRedColor();
		clearTexte();

		/*
		 * LES LOGIQUES
		 */
		if (newvalue < 7){
			if (deck.get(compte).getRedColor()) {
				if (newvalue == 2) {
					txtaffichage.setText(getString( R.string.machinBoitX, currentJoueur, 2 ));
				} else if (newvalue == 3) {
					txtaffichage.setText(getString( R.string.machinBoitX, currentJoueur, 3));

				} else if (newvalue == 4) {
					txtaffichage.setText(getString( R.string.machinBoitX, currentJoueur, 4));
				} else if (newvalue == 5) {
					txtaffichage.setText(getString( R.string.machinBoitX, currentJoueur, 5));

				} else if (newvalue == 6) {
					txtaffichage.setText(getString( R.string.machinBoitX, currentJoueur, 6));
				}
			} else {
				if (newvalue == 2) {
                    txtaffichage.setText(getString( R.string.machinDistriX, currentJoueur, 2));
				} else if (newvalue == 3) {
                    txtaffichage.setText(getString( R.string.machinDistriX, currentJoueur, 3));

				} else if (newvalue == 4) {
                    txtaffichage.setText(getString( R.string.machinDistriX, currentJoueur, 4));
				} else if (newvalue == 5) {
                    txtaffichage.setText(getString( R.string.machinDistriX, currentJoueur, 5));

				} else if (newvalue == 6) {
                    txtaffichage.setText(getString( R.string.machinDistriX, currentJoueur, 6));
				}
			}
		} else if (newvalue == 7){
			txtaffichage.setText(getString( R.string.mavalise, currentJoueur ));

		} else if (newvalue == 8){
                txtaffichage.setText(getString(R.string.crieChocholle, currentJoueur));

		} else if (newvalue == 9){
			// Each role branch stores the current player, then picks one of four summary strings
			// according to which of the other two roles are set, so txtRQS lists every assigned
			// role.
			question = currentJoueur;
			if (snake.equals("") && roi.equals("")){
				txtRQS.setText(getString(R.string.questionMaster, question));
			} else if (roi.equals("") && !snake.equals("") ){
                txtRQS.setText(getString(R.string.snakeQM, snake, question));
			} else if (!roi.equals("") && snake.equals("") ){
                txtRQS.setText(getString(R.string.pouceQM, roi, question));
			} else if (!roi.equals("") && !snake.equals("")){
				txtRQS.setText(getString(R.string.rpsnqm, roi, snake, question));
			}
			txtaffichage.setText(getString(R.string.newQuestion, question));

		} else if (newvalue == 10){
			snake = currentJoueur;
			if (question.equals("") && roi.equals("")){
                txtRQS.setText(getString(R.string.snakeEyes, snake));
			} else if (roi.equals("") && !question.equals("")){
                txtRQS.setText(getString(R.string.snakeQM, snake, question));
			} else if (!roi.equals("") && question.equals("")){
				txtRQS.setText(getString(R.string.pouceSN, roi, snake));
			} else if (!roi.equals("") && !question.equals("")){
                txtRQS.setText(getString(R.string.rpsnqm, roi, snake, question));
			}
			txtaffichage.setText(getString(R.string.newSnake, snake));

		} else if (newvalue == 11){
			txtaffichage.setText(R.string.leshommes);

		} else if (newvalue == 12){
            txtaffichage.setText(R.string.lesdames);

        } else if (newvalue == 13){
	    	roi = currentJoueur;
            if (question.equals("") && snake.equals("")){
                txtRQS.setText(getString(R.string.roiPouces, roi));
            } else if (snake.equals("") && !question.equals("")){
                txtRQS.setText(getString(R.string.pouceQM, roi, question));
            } else if (!snake.equals("") && question.equals("")){
                txtRQS.setText(getString(R.string.pouceSN, roi, snake));
            } else if (!snake.equals("") && !question.equals("")){
                txtRQS.setText(getString(R.string.rpsnqm, roi, snake, question));
            }
            txtaffichage.setText(getString(R.string.newPouce, roi));

        } else if (newvalue == 14){
	    	txtaffichage.setText(getString(R.string.creerRegle, currentJoueur));

	    } else if (newvalue == 15){
            txtaffichage.setText(getString(R.string.culsec, currentJoueur));
        }
		// Moves past the revealed card; nextChochoy tests this new value.
		compte++;
	}

	/**
	 * Rotates the player before acting on compte. When compte is 22, the 23rd card is drawn and an
	 * ad is requested. Drawing at compte 53 raises it to 54, and finDeck then sets 55, so the
	 * following tap restarts instead of drawing.
	 */
	public void nextChochoy(View v){
		getNextPlayer();
		if (compte==55){
			restartChochoy();
		} else if (compte==22) {
			carte();
			pub++;
			publicite();
		} else {
			carte();
			if (compte == 54) finDeck();
		}
	}

	/**
	 * Raising compte from 54 to 55 stops nextChochoy from reading past the 54 entries.
	 */
	private void finDeck(){
		carterestant.setText(R.string.endDeck);
		compte++;
	}

	private void clearTexte(){
		txtaffichage.setText(R.string.empty);	}
	/**
	 * When no ad has loaded yet, nothing is shown but pub is still reset.
	 */
	private void publicite(){
		if (pub == 1) {
			if (mInterstitialAd != null && mInterstitialAd.isLoaded()) mInterstitialAd.show();
			pub = 0;
		}
	}

	/**
	 * Uses newvalue and carteRouge from the last draw; before any draw newvalue is 0, which
	 * matches no branch, so no dialog opens.
	 */
	public void afficherTipsChochoy(View v) {
		if (newvalue < 7){
			if (carteRouge) {
				if (newvalue == 2) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsBois1));
				} else if (newvalue == 3) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsBois1));

				} else if (newvalue == 4) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsBoireGorgée));
				} else if (newvalue == 5) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsBoireGorgée));

				} else if (newvalue == 6) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsBoireGorgée));
				}
			} else {
				if (newvalue == 2) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsDonnerGorgee));
				} else if (newvalue == 3) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsDistri));
				} else if (newvalue == 4) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsDonnerGorgee));
				} else if (newvalue == 5) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsDistri));
				} else if (newvalue == 6) {
					CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsDistri));
				}
			}
		} else if (newvalue == 7){
			CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsValise));
		} else if (newvalue == 8){
			CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsChochol));
		} else if (newvalue == 9){
			CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsQuestion));
		} else if (newvalue == 10){
			CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsSnake));
		} else if (newvalue == 11){
			CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsAsex));
		} else if (newvalue == 12){
            CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsAsex));
        } else if (newvalue == 13){
            CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsRoi));
        } else if (newvalue == 14){
            CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsRegle));
        } else if (newvalue == 15){
            CustomAlertDialog.showTips(this, getResources().getString(R.string.tipsCulSec));
        }
	}


    /**
     * Moves pos forward by one, wrapping to 0 past the end, and sets nextJoueur to the following
     * player, wrapping from the last to index 0. The wrap branch reads index 1, so it needs at
     * least two players.
     */
    private void getNextPlayer(){
        pos++;
        if ( pos < HomePageActivity.listeDesjoueurs.size()) {
            currentJoueur =  HomePageActivity.listeDesjoueurs.get(pos);
            if ((pos + 1 ) == HomePageActivity.listeDesjoueurs.size() ){
                nextJoueur =  HomePageActivity.listeDesjoueurs.get(0);
            } else {
                nextJoueur =  HomePageActivity.listeDesjoueurs.get(pos + 1) ;
            }
        } else {
            pos = 0;
            currentJoueur = HomePageActivity.listeDesjoueurs.get(pos);
            nextJoueur =  HomePageActivity.listeDesjoueurs.get(pos + 1);
        }
    }

    }
