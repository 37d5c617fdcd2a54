/*
 * Shows the current player names, each with a remove button that edits the passed list in place. A
 * tap removes the name and then calls notifyDataSetChanged, so every row is bound again and each
 * listener picks up its new index.
 */
package elrorex.hips;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AdapterJoueurs extends RecyclerView.Adapter<AdapterJoueurs.JoueursViewHolder> {

    /**
     * The caller's list itself, so removals here change it directly.
     */
    private ArrayList<String> playerList;

    public AdapterJoueurs(ArrayList<String> playerList) {
        this.playerList = playerList;
    }

    @NonNull
    @Override
    public JoueursViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycler_joueurs, viewGroup, false);
        return new JoueursViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final JoueursViewHolder joueursViewHolder, final int i) {

        String joueur = playerList.get(i);

        joueursViewHolder.nomJoueur.setText(joueur);

        joueursViewHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // remove(Object) drops the first equal string, so with duplicate names the
                // earliest copy goes whichever row was tapped; for example [A, B, A] with row 2
                // tapped becomes [B, A].
                if(!playerList.isEmpty()){ playerList.remove(playerList.get(i)); }
                    // A full rebind is needed because each listener captured its row index at bind
                    // time.
                    notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return playerList.size();
    }

    public static class JoueursViewHolder extends RecyclerView.ViewHolder {

        private TextView nomJoueur;
        private Button remove;

        private JoueursViewHolder(@NonNull View itemView) {
            super(itemView);
           nomJoueur = itemView.findViewById(R.id.nomJoueur);
           remove = itemView.findViewById(R.id.btnRemovePlayer);

            Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Coves.otf");
            nomJoueur.setTypeface(typeface);
        }
    }
}
