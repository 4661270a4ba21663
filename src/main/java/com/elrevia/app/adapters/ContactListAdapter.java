/*
 * Shows Contact cards with name, address, email and phone. The company is appended to the name in
 * parentheses when it is non-empty, and empty email or phone lines are hidden. The Filter matches
 * names case-insensitively against the full contactList and shows its result in filterList. A card
 * tap goes to ContactListCallback unless the shared SheetData accessType is "reader". Tapping the
 * email opens an email app addressed to that contact, and tapping the phone opens the dialer with
 * the number filled in.
 */
package com.elrevia.app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevia.app.R;
import com.elrevia.app.data.Contact;
import com.elrevia.app.data.SheetData;
import com.elrevia.app.interfaces.ContactListCallback;

import java.util.ArrayList;
import java.util.List;

public class ContactListAdapter extends RecyclerView.Adapter<ContactListAdapter.ContactView> implements Filterable {

    Context mContext;
    List<Contact> contactList = new ArrayList<>();
    /**
     * This starts as the same list object as contactList. Each filter run replaces it with a new
     * list.
     */
    List<Contact> filterList = new ArrayList<>();
    ContactListCallback contactListCallback;
    SheetData sheetData = SheetData.getInstance();
    CustomFilter customFilter;

    public ContactListAdapter(Context context, List<Contact> list,ContactListCallback callback){
        mContext = context;
        contactList = list;
        filterList = list;
        customFilter = new CustomFilter();
        contactListCallback = callback;
    }

    @NonNull
    @Override
    public ContactView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_contact_list, parent, false);
        return new ContactView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContactView holder, final int position) {
        Contact contact = filterList.get(position);

        holder.textName.setText(contact.getName());
        holder.textAddress.setText(contact.getAddress());
        holder.textEmail.setText(contact.getEmail());
        holder.textPhone.setText(contact.getPhoneNumber());

        // A non-empty company replaces the plain name set above; for example, name "Sam" with
        // company "Acme" shows "Sam (Acme)".
        if(!contact.getCompany().equals(""))
            holder.textName.setText(contact.getName()+" ("+contact.getCompany()+")");

        // Holders are recycled, so both branches set visibility explicitly. GONE also removes the
        // line's space when the email is empty.
        if(!contact.getEmail().equals(""))
            holder.textEmail.setVisibility(View.VISIBLE);
        else
            holder.textEmail.setVisibility(View.GONE);

        if(!contact.getPhoneNumber().equals(""))
            holder.textPhone.setVisibility(View.VISIBLE);
        else
            holder.textPhone.setVisibility(View.GONE);

        holder.cardContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!sheetData.accessType.equals("reader"))
                    contactListCallback.onContactClick(filterList.get(position),holder.getAbsoluteAdapterPosition());
            }
        });

        holder.textEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The address is read from the displayed list at click time and handed to
                // sendEmail.
                sendEmail(filterList.get(position).getEmail());
            }
        });

        holder.textPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialCall(filterList.get(position).getPhoneNumber());
            }
        });
    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    @Override
    public Filter getFilter() {
        return customFilter;
    }

    public class CustomFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            List<Contact> contacts = new ArrayList<>();
            // Matching always starts from the full contact list, not from the current filtered
            // result.
            List<Contact> filterList=contactList;
            // The query and each name are both lowercased, so the match ignores case. An empty
            // query keeps every contact.
            String filter=charSequence.toString().toLowerCase();

            for (int i=0 ; i<filterList.size() ; i++) {
                Contact contact = filterList.get(i);
                if (contact.getName().toLowerCase().contains(filter))
                    contacts.add(contact);
            }

            results.count=contacts.size();
            results.values=contacts;
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // This runs on the main thread, where the displayed list is swapped and all rows are
            // rebound.
            filterList= (List<Contact>) filterResults.values;
            notifyDataSetChanged();
        }
    }

    public void dialCall(String number){
        // ACTION_DIAL only opens the dialer with the number filled in. The user still has to place
        // the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:"+number));
        mContext.startActivity(intent);
    }

    public void sendEmail(String email){
        Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
        // Setting a mailto: selector limits the apps that can handle the ACTION_SEND intent to
        // email clients.
        emailSelectorIntent.setData(Uri.parse("mailto:"));
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "");
        // EXTRA_EMAIL takes an array of recipients; here it holds the single address.
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.setSelector(emailSelectorIntent);
        // When no app can handle the intent, nothing is started, which avoids an
        // ActivityNotFoundException.
        if (emailIntent.resolveActivity(mContext.getPackageManager()) != null)
            mContext.startActivity(emailIntent);
    }

    public class ContactView extends RecyclerView.ViewHolder {

        TextView textName;
        TextView textEmail;
        TextView textPhone;
        TextView textAddress;
        CardView cardContact;

        public ContactView(@NonNull View itemView) {
            super(itemView);

            textName = itemView.findViewById(R.id.text_name);
            textEmail = itemView.findViewById(R.id.text_email);
            textPhone = itemView.findViewById(R.id.text_phone);
            textAddress = itemView.findViewById(R.id.text_address);
            cardContact = itemView.findViewById(R.id.card_contact);
        }
    }
}
