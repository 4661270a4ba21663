/*
 * Shows one row per account map, with the "email" value as text and a circular avatar. The avatar
 * is either loaded from "photoUrl" through Picasso or drawn locally as the first character of
 * "name" in white on a tile filled with the primary color. The constructor keeps the caller's list
 * by reference, so changes the caller makes appear once the adapter is notified. Tapping a row's
 * detail layout passes that row's map to AccountCallback, with false as the second argument.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.interfaces.AccountCallback;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AccountsAdapter extends RecyclerView.Adapter<AccountsAdapter.AccountView> {

    Context mContext;
    /**
     * The constructor replaces this empty default with the caller's list.
     */
    List<HashMap<String,String>> accountList=new ArrayList<>();
    AccountCallback accountCallback;

    public AccountsAdapter(Context context,List<HashMap<String,String>> accountslist,AccountCallback callback){
        mContext = context;
        accountList = accountslist;
        accountCallback = callback;
    }

    @NonNull
    @Override
    public AccountView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_account, parent, false);
        return new AccountView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AccountView holder, final int position) {
        final HashMap<String,String> account = accountList.get(position);

        holder.textEmail.setText(account.get("email"));
        // An empty "photoUrl" selects the drawn-letter avatar. Any other value goes to Picasso,
        // which shows the app logo while loading and again if the load fails.
        if(!account.get("photoUrl").equals("")){
            try {
                Picasso.get().load(account.get("photoUrl")).placeholder(R.drawable.applogo)
                        .error(R.drawable.applogo).into(holder.imageProfilePic);
            } catch (Exception e) {
                // If the load call itself throws, this view's pending request is cancelled so it
                // cannot later overwrite the logo set next.
                Picasso.get().cancelRequest(holder.imageProfilePic);
                holder.imageProfilePic.setImageResource(R.drawable.applogo);
            }
        }
        else {
            // No photo: draw the first letter of the name on a colored tile
            Paint textPaint = new Paint();
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

            Paint paint = new Paint();
            paint.setColor(mContext.getResources().getColor(R.color.colorPrimary));
            paint.setStyle(Paint.Style.FILL);

            // Only the first character is drawn; for example, a name of "account" gives the tile
            // letter "a".
            String firstChar = account.get("name").substring(0,1);
            // The tile is square, and both sides come from the same dp_35 dimension, resolved to
            // pixels for the screen density.
            int sizeY = (int) mContext.getResources().getDimension(R.dimen.dp_35);
            int sizeX = (int) mContext.getResources().getDimension(R.dimen.dp_35);
            int textSize = (int) mContext.getResources().getDimension(R.dimen.dp_20);

            textPaint.setTextSize(textSize);
            Bitmap bitmap = Bitmap.createBitmap(sizeX,sizeY,Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawPaint(paint);
            float xPos = Constants.getApproxXToCenterText(firstChar,textSize,sizeX);
            // Ascent is negative and descent is positive, so subtracting half their sum centers
            // the glyph vertically. For a 35 px tile with ascent -15 and descent 4: 35/2 is 17 in
            // integer math, 17 - (-11/2) = 22.5, and the cast gives 22.
            float yPos = (int) ((canvas.getHeight() / 2) - ((textPaint.descent() + textPaint.ascent()) / 2)) ;
            canvas.drawText(firstChar,xPos,yPos, textPaint);
            // A recycled holder may still have a Picasso request from an earlier row, so it is
            // cancelled before the drawn tile is set; otherwise that photo could replace the tile.
            Picasso.get().cancelRequest(holder.imageProfilePic);
            holder.imageProfilePic.setImageBitmap(bitmap);
        }

        holder.layoutAccountDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accountCallback.onAccountSelected(accountList.get(position),false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return accountList.size();
    }

    public class AccountView extends RecyclerView.ViewHolder {

        TextView textEmail;
        CircleImageView imageProfilePic;
        ConstraintLayout layoutAccountDetail;

        public AccountView(@NonNull View itemView) {
            super(itemView);

            textEmail = itemView.findViewById(R.id.text_account_email);
            imageProfilePic = itemView.findViewById(R.id.image_account);
            layoutAccountDetail = itemView.findViewById(R.id.layout_account_detail);
        }
    }
}
