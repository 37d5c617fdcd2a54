/*
 * Home screen fragment where player names are typed into the static list owned by HomePageActivity
 * and shown through an AdapterJoueurs in a RecyclerView. Its buttons either start outside apps
 * (store rating, share sheet, mail) or swap the activity's fragment_container for the game chooser
 * or the history screen. Before the chooser opens, goFragChoose calls saveListInShared. That
 * method appends a Historique entry to a Gson-encoded list kept in SharedPreferences, stamped with
 * the time taken when this view was built. Play is refused with a toast until at least two names
 * are listed.
 */
package elrorex.hips;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import static elrorex.hips.HomePageActivity.listeDesjoueurs;

public class FragmentHomePage extends Fragment {


    private Button btn, jouer, history, mail, share, note;
    private EditText edit;
    private RecyclerView recyclerView;
    private AdapterJoueurs adapter;
    private TextView title;
    /**
     * Filled anew by each saveListInShared call, from the stored JSON or as an empty list, and
     * then written back whole.
     */
    public ArrayList<Historique> historiqueArrayList;

    /**
     * Set once in onCreateView, so every entry saved while this view lives carries the moment the
     * view was built, not the moment Play was pressed.
     */
    private String mydate;
    /**
     * Used both in the store URI for rating and in the link appended to the share text.
     */
    final String appPackageName = "elrorex.hips";
    private String mailTo = "contact@mail.example";
    private String mailSujet = "Fr: Hiiips - Jeux à boire";
    private String mailTitle = "Title";
    private String mailBody = "Bonjour, j'ai une question/remarque concernant votre application Hiiips:\n";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewFragment = inflater.inflate(R.layout.fragment_homepage, container, false);

        // Formatted with the device's default locale and style; stored as plain text in the
        // history entry.
        mydate = DateFormat.getDateTimeInstance().format(Calendar.getInstance().getTime());
        //----------------------------------------------------------------------------------
        // Link XML et Java
        //----------------------------------------------------------------------------------
        title = viewFragment.findViewById(R.id.title);
        btn = viewFragment.findViewById(R.id.btnAdd);
        edit = viewFragment.findViewById(R.id.editAdd);
        recyclerView = viewFragment.findViewById(R.id.recyclerNbPlayers);
        mail = viewFragment.findViewById(R.id.mail);
        share = viewFragment.findViewById(R.id.share);
        note = viewFragment.findViewById(R.id.rate);
        jouer = viewFragment.findViewById(R.id.btnJouer);
        history = viewFragment.findViewById(R.id.btnHistory);

        //----------------------------------------------------------------------------------
        // Police perso
        //----------------------------------------------------------------------------------
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Coves.otf");
        title.setTypeface(myTypeface);
        edit.setTypeface(myTypeface);
        jouer.setTypeface(myTypeface);
        history.setTypeface(myTypeface);

        //----------------------------------------------------------------------------------
        // Affiche la liste des noms de joueurs
        //----------------------------------------------------------------------------------
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The adapter is handed the static list itself, so appending to listeDesjoueurs and
            // calling notifyDataSetChanged is enough to refresh the rows. Names added before a
            // view rebuild show up again.
            adapter = new AdapterJoueurs(listeDesjoueurs);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();

        //----------------------------------------------------------------------------------
        // Bouton mailto
        //----------------------------------------------------------------------------------
        mail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mailTo();
            }
        });

        //----------------------------------------------------------------------------------
        // Bouton share app
        //----------------------------------------------------------------------------------
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               shareApp();
            }
        });

        //----------------------------------------------------------------------------------
        // Bouton noter l'app
        //----------------------------------------------------------------------------------
        note.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               noterApp();
            }
        });

        //----------------------------------------------------------------------------------
        // Bouton pour joueur vers Class Choose Game
        // ---------------------------------------------------------------------------------
        jouer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 0 or 1 name only the toast appears, and no history entry is written,
                // because saving happens inside goFragChoose.
                if (listeDesjoueurs.size() < 2) {
                    Toast.makeText(getContext(), "Entre le nom d'au moins 2 joueurs", Toast.LENGTH_LONG).show();
                } else {
                    goFragChoose();
                }
            }
        });

        //----------------------------------------------------------------------------------
        // Bouton pour aller à l'historique
        // ---------------------------------------------------------------------------------
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goFragHistory();
            }
        });

        //----------------------------------------------------------------------------------
        // EditText "Saisir le nom du joueur"
        //----------------------------------------------------------------------------------
        // Clic : vide le champ de saisie
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on the field wipes what was typed, including a half-typed name.
                edit.getText().clear();
            }
        });

        // Montre/Remove le HINT
        edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The hint is hidden while the field has focus and put back when focus leaves.
                    edit.setHint("");
                } else {
                    edit.setHint("Nom du joueur");
                }
            };
        });

        //----------------------------------------------------------------------------------
        // Bouton ajouter un joueur
        //----------------------------------------------------------------------------------
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // J'ai du text en input ?
                if (!edit.getText().toString().equals("")) {
                    String name = edit.getText().toString();
                    listeDesjoueurs.add(name);
                    adapter.notifyDataSetChanged();
                    edit.setText("");
                    // Scrolls to the entry just added, the last one, even when the name is there
                    // already.
                    recyclerView.smoothScrollToPosition(listeDesjoueurs.size() - 1);
                } else {
                    Toast.makeText(getContext(), "Champ de saisie vide\nEntre le nom d'un joueur", Toast.LENGTH_LONG).show();
                }
                // Runs on both branches; after a successful add it repeats the refresh already
                // done above.
                adapter.notifyDataSetChanged();
            }
        });
        return viewFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * The history entry is written before the fragment swap, so it is stored by the time the
     * chooser shows. addToBackStack lets Back return to this screen.
     */
    public void goFragChoose() {
        saveListInShared();

        FragmentGameChoose fragChoose = new FragmentGameChoose();

        final FragmentTransaction toFragChoose = getActivity().getSupportFragmentManager().beginTransaction();
        toFragChoose.replace(R.id.fragment_container, fragChoose);
        toFragChoose.addToBackStack(null);
        toFragChoose.commit();
    }


    /**
     * Same replace-and-back-stack pattern as goFragChoose, but nothing is written to preferences.
     */
    public void goFragHistory() {
        FragmentHistory fragHistory = new FragmentHistory();

        final FragmentTransaction toFragHisto = getActivity().getSupportFragmentManager().beginTransaction();
        toFragHisto.replace(R.id.fragment_container, fragHistory);
        toFragHisto.addToBackStack(null);
        toFragHisto.commit();
    }



    //----------------------------------------------------------------------------------
    // Méthodes boutons noter / partager / mail
    //----------------------------------------------------------------------------------
    public void noterApp() {
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY drops the store screen from the stack once the user leaves it; NEW_DOCUMENT
        // with MULTIPLE_TASK opens it in a task of its own.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void shareApp() {
        Intent sendMail = new Intent(Intent.ACTION_SEND);
        sendMail.setType("text/plain");
        // The share text is the bodyshare string followed directly by the store link; no separator
        // is inserted here.
        sendMail.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.bodyshare) + "https://play.google.com/store/apps/details?id="+ appPackageName +"&hl=fr");
        // The chooser makes the user pick the target app on every share instead of using a saved
        // default.
        startActivity(Intent.createChooser(sendMail, getResources().getString(R.string.shareapp)));
    }

    public void mailTo() {
        // ACTION_SENDTO with a mailto URI limits the handlers to apps that accept mailto; the
        // subject and body arrive prefilled.
        Intent sendMail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"+ mailTo));
        sendMail.putExtra(Intent.EXTRA_SUBJECT, mailSujet);
        sendMail.putExtra(Intent.EXTRA_TEXT, mailBody);
        startActivity(Intent.createChooser(sendMail, mailTitle));
    }


    //----------------------------------------------------------------------------------
    // SHARED Prefs | HISTORIQUE
    //----------------------------------------------------------------------------------
    public void saveListInShared() {
        //Shared preferences data
        SharedPreferences mPrefs = getActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        // Read-modify-write on the "historique" key in the private "PREFS" file: load the whole
        // list, append one entry, write it all back.
        SharedPreferences.Editor mEditor = mPrefs.edit();
        Gson gson = new Gson();

            // On the first save the key is absent, so history starts as an empty list.
            if (mPrefs.contains("historique")) {
            // JE RECUPERE MON ARRAY EXISTANT
            String json = mPrefs.getString("historique", null);
            Type type = new TypeToken<ArrayList<Historique>>() {}.getType();
            historiqueArrayList = gson.fromJson(json, type);

        } else {
            historiqueArrayList = new ArrayList<>();
            }

        // SI PAS DE NOM
        if (listeDesjoueurs.isEmpty()) {
                // An empty player list is recorded with count "X" and a single placeholder name.
                ArrayList<String> liste = new ArrayList<>();
                liste.add("Aucun nom de joueur");
                Historique histo = new Historique(mydate, "X" , liste);
                historiqueArrayList.add(histo);
        } else {
        // AJOUT LES DONNEES A L'HISTORIQUE
        Historique histo = new Historique(mydate, String.valueOf(listeDesjoueurs.size()), listeDesjoueurs);
        historiqueArrayList.add(histo);
        }

        // JE RE CONVERTIS LE TOUT EN JSON
        String json2 = gson.toJson(historiqueArrayList);
        mEditor.putString("historique", json2);
        // commit writes synchronously on the calling UI thread, so the next read of "historique"
        // sees this list.
        mEditor.commit();

    }
}
