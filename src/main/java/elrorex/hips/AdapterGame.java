/*
 * Shows the game list as rows and turns a tap on a row into the launch of a game activity. The
 * adapter only binds each Game's image, name and description into an inflated row. The view holder
 * handles clicks without reading the Game at all: it maps the tapped row position straight to an
 * activity class. Row 0 picks one of seven games at random and rows 1 to 9 open fixed games, so
 * the order of the list passed in must follow that mapping.
 */
package elrorex.hips;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Random;

public class AdapterGame extends RecyclerView.Adapter<AdapterGame.GameViewHolder> {

    /**
     * The caller's list itself is held, so changes made to it show up once the adapter is
     * notified.
     */
    private ArrayList<Game> arrayList;

    public AdapterGame(ArrayList<Game> arrayList) {
        this.arrayList = arrayList;
    }

    @NonNull
    @Override
    public GameViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the row layout's parameters are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_games, viewGroup, false);
        return new GameViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GameViewHolder gameViewHolder, int i) {

        // Only display is bound here; the click listener is set once in the holder's constructor,
        // so a recycled holder reacts to whatever row it shows now.
        Game currentGame = arrayList.get(i);

        gameViewHolder.img.setImageResource(currentGame.getImg());
        gameViewHolder.nom.setText(currentGame.getName());
        gameViewHolder.desc.setText(currentGame.getDesc());

    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public static class GameViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView img;
        private TextView nom;
        private TextView desc;

        private GameViewHolder(@NonNull View itemView) {
            super(itemView);

            img = itemView.findViewById(R.id.imgJeu);
            nom = itemView.findViewById(R.id.nomJeu);
            desc = itemView.findViewById(R.id.detailJeu);

            // The font is loaded from assets for each new holder rather than on each bind, so it
            // happens only when RecyclerView creates a row.
            Typeface typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/Coves.otf");
            desc.setTypeface(typeface);
            nom.setTypeface(typeface);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row is between
            // layouts; -1 matches no branch in startGame, so such a tap starts nothing.
            final int position = getAdapterPosition();
            Context context = view.getContext();

            if (position == 0) {
                startRandomGame(context);
            } else {
                startGame(context,position);
            }
        }

        private void startRandomGame(Context context) {

            Random r = new Random();
            // nextInt(7) gives 0 to 6, so gameNumber runs from 1 to 7. OnlyCard and OnlyDices are
            // never picked at random.
            int gameNumber = r.nextInt(7) + 1;
            // The numbering here is independent of the row order used in startGame; for example
            // nextInt returning 3 gives gameNumber 4 and starts Picole.
            switch (gameNumber) {
                case 1:
                    // Starting an activity from the application context, which has no activity
                    // task, requires FLAG_ACTIVITY_NEW_TASK; every launch in this holder adds it.
                    context.getApplicationContext().startActivity(new Intent(context, Barbu.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 2:
                    context.getApplicationContext().startActivity(new Intent(context, Bizkit.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 3:
                    context.getApplicationContext().startActivity(new Intent(context, DeathCircle.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 4:
                    context.getApplicationContext().startActivity(new Intent(context, Picole.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 5:
                    context.getApplicationContext().startActivity(new Intent(context, Chochoy.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 6:
                    context.getApplicationContext().startActivity(new Intent(context, DedeMortel.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
                case 7:
                    context.getApplicationContext().startActivity(new Intent(context, Kouign.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    break;
            }
        }

        /**
         * Maps rows 1 to 9 one to one onto activity classes and does nothing for any other
         * position; rows 8 and 9 are the only route to OnlyCard and OnlyDices.
         */
        private void startGame(Context context,int position){

            if (position == 1) {context.getApplicationContext().startActivity(new Intent(context, Bizkit.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if(position == 2) { context.getApplicationContext().startActivity(new Intent(context, Chochoy.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if(position == 3) { context.getApplicationContext().startActivity(new Intent(context, Barbu.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if(position == 4) { context.getApplicationContext().startActivity(new Intent(context, Kouign.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if(position == 5) { context.getApplicationContext().startActivity(new Intent(context, Picole.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if(position == 6) { context.getApplicationContext().startActivity(new Intent(context, DedeMortel.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if(position == 7) { context.getApplicationContext().startActivity(new Intent(context, DeathCircle.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if(position == 8) { context.getApplicationContext().startActivity(new Intent(context, OnlyCard.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else if(position == 9) { context.getApplicationContext().startActivity(new Intent(context, OnlyDices.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
