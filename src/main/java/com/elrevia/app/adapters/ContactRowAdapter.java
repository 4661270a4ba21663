/*
 * Shows a list of contacts as rows with a name, its first letter, up to three phone numbers and an
 * email; each contact is a map of string fields. onCreateViewHolder inflates a row, and
 * ContactViewHolder looks up that row's views once. onBindViewHolder then fills them from the map
 * at that position, hiding each number or email field whose key is absent or whose value is empty.
 * Taps on the call and mail icons are not handled here but passed, with the row's map and
 * position, to the ContactCallback given to the constructor.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.interfaces.ContactCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactRowAdapter extends RecyclerView.Adapter<ContactRowAdapter.ContactViewHolder> {

    List<HashMap<String, String>> contactList;
    Context mContext;
    ContactCallback contactCallback;

    /**
     * The adapter keeps the caller's list itself, so later changes to that list show up once the
     * adapter is notified.
     */
    public ContactRowAdapter(Context context, List<HashMap<String, String>> contactList, ContactCallback contactCallback) {
        this.contactList = new ArrayList<>();
        this.contactList = contactList;
        this.mContext = context;
        this.contactCallback = contactCallback;
    }

    @NonNull
    @Override
    public ContactViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_contacts, parent, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactViewHolder holder, final int position) {
        final HashMap<String, String> map = contactList.get(position);
        final List<String> keys = new ArrayList<>(map.keySet());
        String name = map.get("Contact Name");
        // The "Contact Name" entry must be present and non-empty, because its first character
        // becomes the letter shown.
        String initial = String.valueOf(name.charAt(0));

        holder.textName.setText(name);
        holder.textLetter.setText(initial);
        // Each optional field sets its visibility in every branch, not only when hiding. A
        // recycled row may still show the previous contact's value: a row reused from a contact
        // with two numbers, now bound to one with only "Contact No1", must hide its second field.
        if (map.containsKey("Contact No1")) {
            if (map.get("Contact No1").equals("")) {
                holder.textContact1.setVisibility(View.GONE);
            } else {
                holder.textContact1.setText(map.get("Contact No1"));
                holder.textContact1.setVisibility(View.VISIBLE);
            }
        } else
            holder.textContact1.setVisibility(View.GONE);

        if (map.containsKey("Contact No2")) {
            if (map.get("Contact No2").equals("")) {
                holder.textContact2.setVisibility(View.GONE);
            } else {
                holder.textContact2.setText(map.get("Contact No2"));
                holder.textContact2.setVisibility(View.VISIBLE);
            }
        } else
            holder.textContact2.setVisibility(View.GONE);

        if (map.containsKey("Contact No3")) {
            if (map.get("Contact No3").equals("")) {
                holder.textContact3.setVisibility(View.GONE);
            } else {
                holder.textContact3.setText(map.get("Contact No3"));
                holder.textContact3.setVisibility(View.VISIBLE);
            }
        } else
            holder.textContact3.setVisibility(View.GONE);

        // The mail icon follows the email text, so a contact without an email offers no mail icon
        // to tap.
        if (map.containsKey("Email")) {
            if (map.get("Email").equals("")) {
                holder.imgMail.setVisibility(View.GONE);
                holder.textEmail.setVisibility(View.GONE);
            } else {
                holder.imgMail.setVisibility(View.VISIBLE);
                holder.textEmail.setText(map.get("Email"));
                holder.textEmail.setVisibility(View.VISIBLE);
            }
        } else {
            holder.imgMail.setVisibility(View.GONE);
            holder.textEmail.setVisibility(View.GONE);
        }

        // Listeners are set on every bind, replacing those from the row's previous contact, and
        // each captures this bind's map and position.
        holder.imgMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactCallback.onMailClicked(map, position);
            }
        });

        holder.imgCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contactCallback.onCallClicked(map, position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return contactList.size();
    }


    /**
     * Holds the row's views, found once at creation, so binding does not search the layout again.
     */
    public class ContactViewHolder extends RecyclerView.ViewHolder {
        CustomTextView textLetter, textName, textContact1, textContact2, textContact3, textEmail;
        ImageView imgCall, imgMail;

        public ContactViewHolder(@NonNull View itemView) {
            super(itemView);
            textLetter = itemView.findViewById(R.id.text_letter);
            textName = itemView.findViewById(R.id.text_name);
            textContact1 = itemView.findViewById(R.id.text_contact1);
            textContact2 = itemView.findViewById(R.id.text_contact2);
            textContact3 = itemView.findViewById(R.id.text_contact3);
            textEmail = itemView.findViewById(R.id.text_email);
            imgCall = itemView.findViewById(R.id.img_call);
            imgMail = itemView.findViewById(R.id.img_mail);
        }
    }
}
