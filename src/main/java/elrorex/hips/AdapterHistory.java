/*
 * Lists saved player lists and lets the user load one back as the current players. Each row shows
 * the entry's player count, date and the toString text of its list. The row button replaces the
 * static HomePageActivity.listeDesjoueurs with that entry's list, which game screens such as Barbu
 * then read and shuffle in place.
 */
package elrorex.hips;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AdapterHistory extends RecyclerView.Adapter<AdapterHistory.HistoryViewHolder> {

    private ArrayList<Historique> arrayList;
    /**
     * Used for string resources and the toast; this context is kept for as long as the adapter
     * lives.
     */
    private Context ctx;

    public AdapterHistory(ArrayList<Historique> arrayList, Context ctx) {
        this.arrayList = arrayList;
        this.ctx = ctx;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_history, viewGroup, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder hist, int i) {

        // Declared final so the click listener below captures the entry bound to this row.
        final Historique actualListe = arrayList.get(i);

//      Préparer le nombre de joueurs
        hist.nbPlayers.setText(ctx.getResources().getString(R.string.nbJoueur, actualListe.getNbJoueurs()));

//      Préparer la date

        hist.date.setText(actualListe.getDate());

//      Préparer la liste :

        hist.list.setText(actualListe.getArray().toString());

        hist.btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assigns the very list object returned by getArray, so later in-place shuffles of
                // the shared list act on that object.
                HomePageActivity.listeDesjoueurs = actualListe.getArray();
                Toast.makeText(ctx, "La liste des joueurs a bien été importée", Toast.LENGTH_LONG).show();

            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView nbPlayers;
        private TextView date;
        private TextView list;
        private Button btn;

        private HistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            date = itemView.findViewById(R.id.rclDate);
            nbPlayers = itemView.findViewById(R.id.rclNbJoueurs);
            list = itemView.findViewById(R.id.rclListJoueurs);
            btn = itemView.findViewById(R.id.rclBtnUse);

            // The font is loaded once per created holder and applied to the three text views, not
            // to the button.
            Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Coves.otf");
            date.setTypeface(typeface);
            nbPlayers.setTypeface(typeface);
            list.setTypeface(typeface);

        }
    }


}
