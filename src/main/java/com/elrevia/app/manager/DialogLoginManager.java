/*
 * Runs the app's Google sign-in and OAuth token handling as one eagerly created singleton. It
 * launches the account picker and turns the returned account into an app login, a Firebase sign-in
 * and access and refresh tokens, and it keeps a JSON list of known accounts in SharedPref.
 * initialize must be called with an Activity context before anything else, because it builds the
 * dialogs, both sign-in clients and the shared managers. After onGoogleLoginResult, control moves
 * through apiManager callbacks: a user_login success fetches a token, and user_not_registered
 * leads to firebaseLogin, then a refresh or code exchange, then registration and a second login.
 * Profile fields and the flags apiLoginSuccess, isNewUser and updateRefreshToken are shared by
 * these steps and choose each callback's branch.
 */
package com.elrevia.app.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.RefreshTokenRequest;
import com.google.api.client.auth.oauth2.TokenRequest;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.elrevia.app.R;
import com.elrevia.app.Utils.AppController;
import com.elrevia.app.Utils.Constants;
import com.elrevia.app.Utils.DialogManager;
import com.elrevia.app.Utils.Fonts.CustomTextView;
import com.elrevia.app.Utils.SharedPref;
import com.elrevia.app.activities.ActivityVideo;
import com.elrevia.app.data.Feedback;
import com.elrevia.app.data.User;
import com.elrevia.app.interfaces.LoginListener;
import com.elrevia.app.network.ServerSetting;
import com.elrevia.app.network.VolleyCallbackInterface;
import com.elrevia.app.network.VolleyRequest;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class DialogLoginManager implements View.OnClickListener, VolleyCallbackInterface {
    /**
     * Created once when the class loads, so every caller of getInstance shares the same context,
     * dialogs, profile fields and flags.
     */
    private static DialogLoginManager ourInstance = new DialogLoginManager();
    /**
     * Both token tasks send their requests here: the authorization-code exchange and the
     * refresh-token grant.
     */
    private static final String TOKEN_SERVER_URL = "https://oauth2.googleapis.com/token";

    private static final JsonFactory JSON_FACTORY = new GsonFactory();
    private static final HttpTransport HTTP_TRANSPORT = ServerSetting.transport();

    Context mContext;
    GoogleSignInClient googleSignInClient,googleSignInClientRefresh;
    Dialog feedbackDialog,hIWorkDialog;
    ConstraintLayout layoutLogin;
    ImageView imageCloseFeedback,imagePlayVideo,imageThumbnail,imageCloseDialog;
    EditText editFeedback;
    CustomTextView textFeedbackSubmit,textSkip;
    SharedPref sharedPref=SharedPref.getInstance();
    FirebaseAuth mAuth;
    DatabaseReference mDatabaseUsers,mDatabaseFeedBack;
    LoginListener loginListener;
    DialogManager dialogManager=DialogManager.getInstance();
    AppController appController=AppController.getInstance();
    EventsManager eventsManager=EventsManager.getInstance();
    ApiManager apiManager=ApiManager.getInstance();
    /**
     * tokenId holds the Google ID token from the last sign-in; firebaseLogin uses it after the
     * server answers user_not_registered. authCode starts empty and decides which path
     * RefreshAccessToken takes.
     */
    String tokenId,authCode="";
    /**
     * Profile of the account being signed in, filled by changeAccount or updateProfileDetails and
     * read by firebaseLogin and the registration input. refreshTokenToAdd carries a stored token
     * from changeAccount until firebaseLogin uses it and clears it.
     */
    String email="",name="",photoUrl="",firstname="",lastname="",googleId="",refreshTokenToAdd="";
    /**
     * apiLoginSuccess picks registration (false) or a server refresh-token update (true) once a
     * token arrives. isNewUser is passed into the registration input. updateRefreshToken sends the
     * next RC_SIGN_IN result into the code-exchange path.
     */
    boolean connectAgain=false,apiLoginSuccess=false,isNewUser=true,updateRefreshToken=false;
    /**
     * login and loginToRefresh start sign-in with RC_SIGN_IN, so their results cannot be told apart
     * by request code; the updateRefreshToken flag routes the refresh flow. addAccount uses
     * RC_ADD_ACCOUNT, whose result goes to onAddAccountResult.
     */
    int RC_SIGN_IN=3,RC_ADD_ACCOUNT=20;
    public static DialogLoginManager getInstance()
    {
        return ourInstance;
    }


    /**
     * Must receive an Activity, since login, addAccount and the show methods cast mContext to
     * Activity. Calling it again rebuilds both dialogs and both sign-in clients against the new
     * context.
     */
    public void initialize(Context context, LoginListener loginListenerInput)
    {
        mContext=context;
        loginListener=loginListenerInput;
        sharedPref.initialize(mContext);
        mAuth = FirebaseAuth.getInstance();
        apiManager.initialize(this,mContext);

        eventsManager.initialize(mContext);
        feedbackDialog = new Dialog(mContext);
        feedbackDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        feedbackDialog.setContentView(R.layout.dialog_feedback);
        // Neither dialog can be cancelled by back press or outside touch, so they close only
        // through the onClick cases.
        feedbackDialog.setCancelable(false);
        feedbackDialog.setCanceledOnTouchOutside(false);

        hIWorkDialog = new Dialog(mContext);
        hIWorkDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        hIWorkDialog.setContentView(R.layout.dialog_how_it_work);
        hIWorkDialog.setCancelable(false);
        hIWorkDialog.setCanceledOnTouchOutside(false);
        textSkip=hIWorkDialog.findViewById(R.id.text_skip);
        textSkip.setOnClickListener(this);
        imagePlayVideo=hIWorkDialog.findViewById(R.id.img_play_video);
        imageThumbnail=hIWorkDialog.findViewById(R.id.image_thumbnail);
        imagePlayVideo.setOnClickListener(this);
        appController.initialize(mContext);

        dialogManager.initialize(mContext);

        editFeedback = feedbackDialog.findViewById(R.id.edit_feedback);
        textFeedbackSubmit = feedbackDialog.findViewById(R.id.text_feedback_submit);
        imageCloseFeedback = feedbackDialog.findViewById(R.id.image_close_feedback_diaLog);

        mDatabaseUsers = FirebaseDatabase.getInstance().getReference(Constants.TABLE_USERS);
        mDatabaseFeedBack = FirebaseDatabase.getInstance().getReference(Constants.TABLE_FEEDBACK);

        // Both clients read the client_id resource from mContext, so they are built only after
        // mContext is set.
        setUpGoogleClient();
        setUpRefreshGoogleClient();

        textFeedbackSubmit.setOnClickListener(this);
        imageCloseFeedback.setOnClickListener(this);
        // The thumbnail URL is built from Constants.KEY_VIDEO_ID. The gradient drawable shows
        // while loading and on error, and any exception thrown here is swallowed so that
        // initialize still completes.
        try {
            Picasso.get().load("https://img.youtube.com/vi/" + Constants.KEY_VIDEO_ID + "/0.jpg").placeholder(R.drawable.app_gradient).error(R.drawable.app_gradient).into(imageThumbnail);
        }catch (Exception e)
        {

        }
    }

    /**
     * Builds the default client. It asks for the spreadsheets and drive.file scopes, an ID token
     * for Firebase and a server auth code for the token exchange, all tied to the client_id
     * resource.
     */
    public void setUpGoogleClient()
    {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/spreadsheets"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .requestIdToken(mContext.getResources().getString(R.string.client_id))
                .requestServerAuthCode(mContext.getResources().getString(R.string.client_id))
                .requestEmail()
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(mContext, gso);
    }

    /**
     * Builds the client used by loginToRefresh. It has the same scopes as the default client, but
     * the server auth code is requested with forceCodeForRefreshToken.
     */
    public void setUpRefreshGoogleClient()
    {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/spreadsheets"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .requestIdToken(mContext.getResources().getString(R.string.client_id))
                .requestServerAuthCode(mContext.getResources().getString(R.string.client_id),true)
                .requestEmail()
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        googleSignInClientRefresh = GoogleSignIn.getClient(mContext, gso);
    }

    public void login()
    {
        // With no connection, the user sees only a toast and no sign-in result is delivered to any
        // handler.
        if (appController.isConnected())
        {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            ((Activity)mContext).startActivityForResult(signInIntent, RC_SIGN_IN);
        }
        else
        {
            Toast.makeText(mContext,mContext.getResources().getString(R.string.internet_check),Toast.LENGTH_SHORT).show();
        }



    }

    /**
     * Starts the forced-consent sign-in under RC_SIGN_IN. RefreshAccessToken.onPostExecute calls
     * it when the refresh grant fails with an IOException.
     */
    public void loginToRefresh()
    {
        if (appController.isConnected())
        {
            // Set before the picker opens so onGoogleLoginResult takes the code-exchange branch.
            // getAccessToken.onPostExecute or the user_login callback clears it afterwards.
            updateRefreshToken=true;
            Intent signInIntent = googleSignInClientRefresh.getSignInIntent();
            ((Activity)mContext).startActivityForResult(signInIntent,RC_SIGN_IN);
        }
        else
        {
            Toast.makeText(mContext,mContext.getResources().getString(R.string.internet_check),Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Uses the default client but RC_ADD_ACCOUNT, so the chosen account is stored in the account
     * list without replacing the signed-in user.
     */
    public void addAccount()
    {
        if (appController.isConnected())
        {
            Intent signInIntent = googleSignInClient.getSignInIntent();
            ((Activity)mContext).startActivityForResult(signInIntent, RC_ADD_ACCOUNT);
        }
        else
        {
            Toast.makeText(mContext,mContext.getResources().getString(R.string.internet_check),Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Switches to a stored account: accountDetails holds the name, email, photoUrl and optional
     * refreshToken entries written by addAccountToJson. isExpired sets updateRefreshToken, which
     * sends the sign-in result into the code-exchange path.
     */
    public void changeAccount(HashMap<String,String> accountDetails,boolean isExpired)
    {
        updateRefreshToken=isExpired;
        name=accountDetails.get("name");
        email=accountDetails.get("email");
        photoUrl=accountDetails.get("photoUrl");
        // These names are provisional. When sign-in returns, updateProfileDetails recomputes them
        // from the account. Here lastname is set only when the name contains a space.
        if (name!=null) {
            if (name.contains(" ")) {
                firstname = name.substring(0, name.indexOf(" "));
                lastname = name.substring(name.indexOf(" ") + 1);
            } else {
                firstname = name;
            }
        }
        // Only a non-empty stored token is kept. firebaseLogin uses it when the server user record
        // has no refresh token of its own.
        if (accountDetails.containsKey("refreshToken") && !accountDetails.get("refreshToken").equals(""))
        {
            refreshTokenToAdd=accountDetails.get("refreshToken");
        }



        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("https://www.googleapis.com/auth/spreadsheets"))
                .requestScopes(new Scope("https://www.googleapis.com/auth/drive.file"))
                .requestIdToken(mContext.getResources().getString(R.string.client_id))
                .requestServerAuthCode(mContext.getResources().getString(R.string.client_id))
                .setAccountName(email)
                .build();

// Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(mContext, gso);
        // The client built with setAccountName replaces googleSignInClient, and later login and
        // addAccount calls keep using it until setUpGoogleClient runs again.
        login();
    }

    public void showFeedbackDialog()
    {

        // Skips showing the dialog over an activity that is already finishing, where adding a
        // window would fail.
        if(!((Activity) mContext).isFinishing()) {
            feedbackDialog.show();
        }

    }

    public void showHIWorkDialog()
    {

        if(!((Activity) mContext).isFinishing()) {
            hIWorkDialog.show();
        }

    }




    /**
     * Handles an RC_SIGN_IN result. It records the account's ids and auth code, then either starts
     * the app login through apiManager or, in the refresh flow, exchanges the new code for tokens.
     */
    public void onGoogleLoginResult(Intent data)
    {
        try
        {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Throws ApiException when sign-in failed or was cancelled. A null data intent or
                // any other error reaches the outer catch instead.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                googleId = account.getId();
                tokenId=account.getIdToken();
                authCode = account.getServerAuthCode();
                // The code is kept both in SharedPref and in the authCode field.
                // RefreshAccessToken reads only the field to choose between the refresh grant and
                // GoogleAuthUtil.
                sharedPref.putData(Constants.KEY_AUTH_CODE, authCode);
                // Runs before loginUser, so the user_login success branch finds an empty access
                // token and fetches a new one for the account just picked.
                clearData();
                updateProfileDetails(account);
                if (!updateRefreshToken)
                {
                    loginUser(googleId);
                }
                else
                {
                    // Clears the forced-consent client's signed-in account. getAccessToken then
                    // exchanges the fresh code, which stores the new refresh token.
                    googleSignInClientRefresh.signOut();
                    new DialogLoginManager.getAccessToken().execute();
                }



            } catch (ApiException e) {
                // A Google sign-in failure, including a cancelled picker, only dismisses the
                // progress dialog and clears the refresh flag. onLoginFailed is called only for
                // other exceptions.
                updateRefreshToken=false;
                dialogManager.dismissDialog();
                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
                Log.w("TAG", "Google sign in failed", e);
            }
        }catch (Exception e)
        {
            Log.e("TAG", "Google sign in failed", e);
            loginListener.onLoginFailed();
        }


    }

    private void clearData()
    {
        sharedPref.putData(Constants.KEY_ACCESS_TOKEN,"");
        // Registration is known per account: the picked account may not be the one registered last.
        sharedPref.putBoolean("is_user_registered",false);

    }

    /**
     * Handles an RC_ADD_ACCOUNT result. It adds a different Google account to the stored list,
     * together with its own refresh token, while the current login stays active.
     */
    public void onAddAccountResult(Intent data)
    {
        try
        {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String name=account.getDisplayName();
                String emailId=account.getEmail();
                authCode = account.getServerAuthCode();
                account.getIdToken();
                String pic="";
                try
                {
                    // getPhotoUrl returns null when the account has no photo. The resulting
                    // NullPointerException is caught, so pic stays empty.
                    pic=account.getPhotoUrl().toString();
                }catch (NullPointerException e)
                {

                }
                // Choosing the account that is already logged in stores nothing and only shows the
                // account_added toast.
                if (sharedPref.getData(Constants.KEY_USER_EMAIL).equals(emailId))
                {
                    Toast.makeText(mContext,mContext.getResources().getString(R.string.account_added),Toast.LENGTH_SHORT).show();
                }
                else
                {
                    if (!isAccountAdded(emailId))
                    {
                        // The code exchange's doInBackground stores the added account's refresh
                        // token under KEY_REFRESH_TOKEN, emptied first; it is read from there and
                        // the signed-in account's token put back. onPostExecute is overridden, so
                        // the added account's access token does not replace the signed-in one and
                        // no register or update API call is made.
                        final String signedInRefreshToken=sharedPref.getData(Constants.KEY_REFRESH_TOKEN);
                        // Copied into final locals so the anonymous getAccessToken subclass below
                        // can read them after the exchange finishes.
                        final String addedName=name,addedEmail=emailId,addedPic=pic;
                        sharedPref.putData(Constants.KEY_REFRESH_TOKEN,"");
                        new DialogLoginManager.getAccessToken()
                        {
                            @Override
                            protected void onPostExecute(String result) {
                                String refreshToken=sharedPref.getData(Constants.KEY_REFRESH_TOKEN);
                                sharedPref.putData(Constants.KEY_REFRESH_TOKEN,signedInRefreshToken);
                                addAccountToJson(addedName,addedEmail,addedPic,refreshToken);
                                googleSignInClient.signOut();
                                loginListener.onAccountAdded();
                            }
                        }.execute();

                    }
                    else
                    {
                        Toast.makeText(mContext,mContext.getResources().getString(R.string.account_added),Toast.LENGTH_SHORT).show();
                    }

                }




            } catch (ApiException e) {

                // The ApiException status code indicates the detailed failure reason.
                // Please refer to the GoogleSignInStatusCodes class reference for more information.
            }
        }catch (Exception e)
        {
            Log.e("TAG", "Google sign in failed", e);
            loginListener.onLoginFailed();
        }


    }

    /**
     * Appends one entry and does not check for duplicates, so callers check isAccountAdded first.
     * If the stored list cannot be parsed, the exception is swallowed and the list is left
     * unchanged.
     */
    private void addAccountToJson(String name,String emailId,String pic,String refreshToken)
    {
        try {
            String accountListModel = sharedPref.getData(Constants.KEY_ACCOUNT_LIST);
            JSONArray jsonArray;
            // An empty stored string means no accounts are stored yet, so a new array is started
            // instead of parsing.
            if (accountListModel.equals(""))
            {
                jsonArray = new JSONArray();
            }
            else
            {
                jsonArray = new JSONArray(accountListModel);
            }

            JSONObject jsonObject=new JSONObject();
            jsonObject.put("name",name);
            jsonObject.put("email",emailId);
            jsonObject.put("photoUrl",pic);
            jsonObject.put("refreshToken",refreshToken);
            // For example, a stored list holding one entry for a@x becomes a two-entry array after
            // appending b@y. The entries keep the order in which they were added.
            jsonArray.put(jsonObject);
            sharedPref.putData(Constants.KEY_ACCOUNT_LIST, jsonArray.toString());

        }catch (Exception e)
        {

        }

    }



    /**
     * Scans the stored list in order for an entry whose email matches. It returns false when the
     * list is empty, has no match, or cannot be parsed.
     */
    private boolean isAccountAdded(String emailId)
    {
        boolean isAdded=false;
        try {

                String accountModel = sharedPref.getData(Constants.KEY_ACCOUNT_LIST);

                JSONArray jsonArray;
                if (accountModel.equals(""))
                {
                    jsonArray = new JSONArray();
                }
                else
                {
                    jsonArray = new JSONArray(accountModel);
                    for (int i=0;i<jsonArray.length();i++)
                    {
                        JSONObject jsonObject=jsonArray.getJSONObject(i);
                        // optString yields an empty string for an entry without an email key, so
                        // such entries match only an empty emailId.
                        if (jsonObject.optString("email").equals(emailId))
                        {
                            isAdded=true;
                            break;
                        }
                    }
                }




        }catch (Exception e)
        {

        }
        return isAdded;
    }

    /**
     * Copies the signed-in account's profile into the shared fields used by firebaseLogin and
     * registration, and adds the account to the stored list if it is missing.
     */
    public void updateProfileDetails(GoogleSignInAccount account) {
        // A null display name keeps whatever name was there before, such as the one set by
        // changeAccount.
        if (account.getDisplayName() != null) {
            name = account.getDisplayName();
        }
        email = account.getEmail();
        try
        {
            // getPhotoUrl returns null for accounts without a photo, and the NullPointerException
            // maps that case to an empty URL.
            photoUrl = account.getPhotoUrl().toString();
        }
        catch (NullPointerException e)
        {
            photoUrl="";
        }

        // The name is split at its first space: "Ana Maria Lopez" gives firstname "Ana" and
        // lastname "Maria Lopez". A name without a space gives an empty lastname.
        if (name!=null) {
            if (name.contains(" ")) {
                firstname = name.substring(0, name.indexOf(" "));
                lastname = name.substring(name.indexOf(" ") + 1);
            } else {
                firstname = name;
                lastname = "";
            }
        }
        // A newly seen account is stored with an empty refresh token. addAccountToJson only
        // appends, so this check keeps the same email from being stored twice.
        if (!isAccountAdded(email))
        {
            addAccountToJson(name,email,photoUrl,"");
        }


    }

    /**
     * Reached after the server answers user_not_registered. It signs in to Firebase with the
     * Google ID token, saves the profile, then fetches tokens according to whether the users table
     * already has a record for this uid.
     */
    public void firebaseLogin(String idTokenVal) {
        AuthCredential credential = GoogleAuthProvider.getCredential(idTokenVal, null);
        // Cleared so that a previous account's refresh token cannot be reused. It is filled again
        // from the user record, from refreshTokenToAdd or by the code exchange.
        sharedPref.putData(Constants.KEY_REFRESH_TOKEN,"");
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(new OnCompleteListener<AuthResult>() {

                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        // The default client is signed out whatever the Firebase result, so the
                        // next login opens the account picker again.
                        googleSignInClient.signOut();
                        if (task.isSuccessful()) {

                            // A non-empty stored email means another account was logged in before.
                            // The switch is logged before the email is overwritten just below.
                            if (!sharedPref.getData(Constants.KEY_USER_EMAIL).equals(""))
                            {
                                eventsManager.setEvents("CHANGE_ACCOUNT", "CHANGE_ACCOUNT");
                            }

                            sharedPref.putBoolean(Constants.KEY_IS_LOGGED_IN, true);
                            sharedPref.putData(Constants.KEY_USER_EMAIL, email);
                            sharedPref.putData(Constants.KEY_USER_FIRSTNAME, firstname);
                            sharedPref.putData(Constants.KEY_USER_LASTNAME, lastname);
                            sharedPref.putData(Constants.KEY_USER_PIC, photoUrl);
                            sharedPref.putData(Constants.KEY_USER_ID, mAuth.getUid());
                            sharedPref.putBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE,false);

                            sharedPref.getData(Constants.KEY_DEVICE_TOKEN);


                            mDatabaseUsers.child(mAuth.getUid()).addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {
                                    // An existing record means the user registered before, so
                                    // isNewUser is false and the stored refresh token can be
                                    // refreshed. No record means a first registration, which needs
                                    // the code exchange.
                                    if (dataSnapshot.exists()) {

                                        isNewUser=false;

                                        User user = dataSnapshot.getValue(User.class);
                                        // The register date is stored as a numeric string and
                                        // parsed to a long. A null or empty value leaves
                                        // KEY_REGISTER_DATE untouched.
                                        if (user.getRegisterDate()!=null && !user.getRegisterDate().equals("")) {
                                            sharedPref.putLong(Constants.KEY_REGISTER_DATE, Long.parseLong(user.getRegisterDate()));
                                        }


                                        // The record's non-empty token takes precedence. Otherwise
                                        // a token carried in from changeAccount is used once and
                                        // then cleared. With neither, KEY_REFRESH_TOKEN stays
                                        // empty from the clearing above.
                                        if (user.getRefreshToken()!=null)
                                        {
                                            if (!user.getRefreshToken().equals(""))
                                            {
                                                sharedPref.putData(Constants.KEY_REFRESH_TOKEN, user.getRefreshToken());
                                            }
                                            else if (!refreshTokenToAdd.equals(""))
                                            {
                                                sharedPref.putData(Constants.KEY_REFRESH_TOKEN, refreshTokenToAdd);
                                                refreshTokenToAdd="";
                                            }
                                        }
                                        else if (!refreshTokenToAdd.equals(""))
                                        {
                                            sharedPref.putData(Constants.KEY_REFRESH_TOKEN, refreshTokenToAdd);
                                            refreshTokenToAdd="";
                                        }


                                        // apiLoginSuccess is false on this path, so a successful
                                        // refresh sends a registration call with isNewUser false.
                                        new DialogLoginManager.RefreshAccessToken().execute(email);

                                    } else


                                    {
                                        isNewUser=true;

                                        // The argument is not read by doInBackground, which
                                        // exchanges the authCode field. The new refresh token it
                                        // stores then goes into the registration input.
                                        new DialogLoginManager.getAccessToken().execute(email);
                                    }

                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {
                                    // A cancelled read only hides the progress dialog, and the
                                    // listener gets no failure callback.
                                    dialogManager.dismissDialog();
                                }
                            });


                        } else {
                            // A failed Firebase sign-in is reported through onLoginFailed, with
                            // nothing stored.
                            Log.e("Exception", task.getException().toString());
                            loginListener.onLoginFailed();
                        }


                    }
                });
    }

    /**
     * Refreshes the token of the stored logged-in email. successCallBack calls it when user_login
     * succeeds but no access token is stored or a refresh was requested.
     */
    public void refreshToken()
    {
        new DialogLoginManager.RefreshAccessToken().execute(sharedPref.getData(Constants.KEY_USER_EMAIL));
    }

    /**
     * Same as refreshToken, but for any email. On a device without an auth code this goes through
     * GoogleAuthUtil for that account.
     */
    public void requestTokenUsingEmail(String emailId)
    {
        new DialogLoginManager.RefreshAccessToken().execute(emailId);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.text_skip:
                hIWorkDialog.dismiss();
                break;
            case R.id.img_play_video:
                hIWorkDialog.dismiss();
                Intent intent=new Intent(mContext,ActivityVideo.class);
                mContext.startActivity(intent);
                break;
            case R.id.text_feedback_submit:
                feedbackDialog.dismiss();
                eventsManager.setEvents("FEEDBACK_YES", "FEEDBACK_YES");
                submitFeedback("");
                break;
            case R.id.image_close_feedback_diaLog:
                feedbackDialog.dismiss();
                break;
        }
    }

    /**
     * Passes an empty second argument, so a successful save shows the default feedback_toast
     * message.
     */
    private void submitFeedback(String resetMessage) {

        // Empty text saves nothing. The progress dialog is hidden and the empty_feedback toast is
        // shown.
        if (editFeedback.getText().toString().equals("")) {
            dialogManager.dismissDialog();
            Toast.makeText(mContext, R.string.empty_feedback, Toast.LENGTH_SHORT).show();
        } else {
            saveFeedbackToFirebase(editFeedback.getText().toString(), "");
        }
    }

    /**
     * A random UUID key means submissions never overwrite each other. The date is the
     * epoch-millisecond count as a string. The progress dialog is dismissed on success and failure. A
     * non-empty resetPassword is shown as the toast instead of the default message.
     */
    public void saveFeedbackToFirebase(String feedback, String resetPassword) {


        String id = UUID.randomUUID().toString();
        long now = Calendar.getInstance().getTimeInMillis();
        String date = "" + now;
        Feedback feedbackClass = new Feedback();

        feedbackClass.setEmail(sharedPref.getData(Constants.KEY_USER_EMAIL));
        feedbackClass.setUserid(sharedPref.getData(Constants.KEY_USER_ID));
        feedbackClass.setFeedback(feedback);
        feedbackClass.setFeedbackId(id);
        feedbackClass.setDate(date);


        dialogManager.showDialog("");



        // Saved under a child keyed by the UUID, the same value stored in the feedbackId field.
        mDatabaseFeedBack.child(feedbackClass.feedbackId).setValue(feedbackClass).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    editFeedback.setText("");
                    if (resetPassword.equals("")) {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.feedback_toast), Toast.LENGTH_SHORT).show();

                    } else {
                        Toast.makeText(mContext, resetPassword, Toast.LENGTH_SHORT).show();

                    }

                    dialogManager.dismissDialog();

                }
                else
                {
                    dialogManager.dismissDialog();
                    Toast.makeText(mContext, task.getException().getMessage(), Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Receives apiManager successes by type string. Types other than the three cases are ignored.
     */
    @Override
    public void successCallBack(String response, String type) {
        switch (type)
        {
            case "user_register":
                loginUser(googleId);
                break;
            case "user_login":
                // The server login succeeded, so apiLoginSuccess is set. Any token fetched from
                // now on updates the server refresh token or finishes, and does not register
                // again.
                sharedPref.putBoolean(Constants.KEY_IS_LOGGED_IN,true);
                sharedPref.putBoolean(Constants.KEY_IS_UPSHEET_PREMIUM_ACTIVE,false);
                apiLoginSuccess=true;
                // After a fresh sign-in, clearData has emptied the access token, so this branch
                // fetches one. A stored token and no pending refresh go straight to
                // onApiLoginSuccess, as after a registration.
                if (sharedPref.getData(Constants.KEY_ACCESS_TOKEN).equalsIgnoreCase("") || updateRefreshToken)
                {
                    updateRefreshToken=false;
                    googleSignInClient.signOut();
                    refreshToken();
                }
                else
                {
                    loginListener.onApiLoginSuccess();
                }

                break;
            // Final step of the refresh flow after a server login: the new refresh token has been
            // saved on the server.
            case "update_refresh_token":
                loginListener.onApiLoginSuccess();
                break;
            default:
                break;
        }
    }

    @Override
    public void errorCallBack(String errorMessage, String type) {
        switch (type)
        {
            // The server does not know this Google id, so registration starts with Firebase
            // sign-in, and apiLoginSuccess is cleared so that the token handlers register the user
            // afterwards.
            case "user_not_registered":
                apiLoginSuccess=false;
                firebaseLogin(tokenId);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the server login for a Google id with the current email. The result comes back as
     * user_login or user_not_registered through this object's callbacks.
     */
    private void loginUser(String google_id) {

        sharedPref.putBoolean(Constants.KEY_IS_REMOVE_ADS_ACTIVE,false);
        // This object is passed to apiManager.initialize again before each request, because every
        // result must come back through successCallBack or errorCallBack.
        apiManager.initialize(this,mContext);
        apiManager.userLogin(apiManager.getLoginInput(google_id,email));


    }

    /**
     * Unlike the private overload, it takes the email from the caller and stores a non-empty
     * access token first. A user_login success then goes straight to onApiLoginSuccess unless
     * updateRefreshToken is set.
     */
    public void loginUser(String googleId,String emailE)
    {
        this.email=emailE;
        sharedPref.putData(Constants.KEY_ACCESS_TOKEN,"YOUR_ACCESS_TOKEN");
        sharedPref.putBoolean(Constants.KEY_IS_REMOVE_ADS_ACTIVE,false);
        apiManager.initialize(this,mContext);
        apiManager.userLogin(apiManager.getLoginInput(googleId,email));
    }

    /**
     * Exchanges authCode at the token endpoint and returns the access token from the response. It
     * returns "" after an IOException. onPostExecute stores whatever is returned under
     * KEY_ACCESS_TOKEN.
     */
    private class getAccessToken extends AsyncTask<String,Void,String>
    {


        public getAccessToken() {

        }

        @Override
        protected String doInBackground(String... params) {

            String token="";
            try {
                TokenRequest tokenRequest = new TokenRequest(HTTP_TRANSPORT, JSON_FACTORY,
                        new GenericUrl(TOKEN_SERVER_URL),
                        "authorization_code");
                tokenRequest.put("code", authCode);
                tokenRequest.put("client_id", mContext.getResources().getString(R.string.client_id));
                tokenRequest.put("client_secret", mContext.getResources().getString(R.string.client_secret));
                // grant_type was already given to the constructor and is put again here, and
                // redirect_uri is sent empty for a code obtained from GoogleSignIn.
                tokenRequest.put("redirect_uri", "");
                tokenRequest.put("grant_type", "authorization_code");
                TokenResponse tokenResponse = tokenRequest.execute();

                token=tokenResponse.getAccessToken();
                // A refresh token is saved only when the response has one. Google usually returns
                // it only for codes issued with consent, which is why the refresh flow uses
                // forceCodeForRefreshToken.
                if (tokenResponse.getRefreshToken()!= null)
                {
                    sharedPref.putData(Constants.KEY_REFRESH_TOKEN,tokenResponse.getRefreshToken());
                }
            } catch (IOException e) {
                Log.e("TAG", e.getMessage());
            }
            return token;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            sharedPref.putData(Constants.KEY_ACCESS_TOKEN, result);
            updateRefreshToken=false;
            // An empty result comes from the IOException path. It is still stored above, so
            // KEY_ACCESS_TOKEN ends up empty when this fails.
            if (result.equals(""))
            {
                loginListener.onLoginFailed();
                return;
            }
            sharedPref.putLong(Constants.KEY_LAST_TOKEN_REFRESH_TIME, Calendar.getInstance().getTimeInMillis());
            loginListener.onTokenReceived();
            // false means the Firebase path is running, so the user is registered with the stored
            // refresh token and device token. true means the forced-consent flow after a server
            // login, so only the refresh token is updated.
            if (!apiLoginSuccess) {
                apiManager.initialize(DialogLoginManager.this, mContext);
                apiManager.userRegister(apiManager.getRegistrationInput(firstname, lastname, photoUrl, googleId, email, sharedPref.getData(Constants.KEY_REFRESH_TOKEN), sharedPref.getData(Constants.KEY_DEVICE_TOKEN), isNewUser));
            }
            else
            {
                apiManager.initialize(DialogLoginManager.this, mContext);
                apiManager.updateRefreshToken(apiManager.getRefreshTokenInput(sharedPref.getData(Constants.KEY_REFRESH_TOKEN)));

            }

        }
    }

    /**
     * Gets an access token for the account email passed as params[0]. It returns null after auth
     * exceptions, "Invalid" after an IOException, and otherwise the token, which onPostExecute
     * stores before continuing the login chain.
     */
    private class RefreshAccessToken extends AsyncTask<String,Void,String>
    {


        public RefreshAccessToken() {

        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null when a Google auth exception is caught, and onPostExecute reports that as
            // a failed login.
            String accessToken=null;
            try {
                String account = params[0];
                // With an auth code from this session, the stored refresh token is traded at the
                // token endpoint. Otherwise GoogleAuthUtil gets a profile and email token for the
                // account named by params[0].
                if (!authCode.equals("")) {
                    List<String> SCOPES_ARRAY = new LinkedList<String>();
                    SCOPES_ARRAY.add("https://www.googleapis.com/auth/userinfo.email");

                    RefreshTokenRequest request = new RefreshTokenRequest(HTTP_TRANSPORT,
                            JSON_FACTORY, new GenericUrl(TOKEN_SERVER_URL),
                            sharedPref.getData(Constants.KEY_REFRESH_TOKEN));


                    // The client id and secret are sent as form parameters, which the token
                    // endpoint accepts for this client type.
                    request.setClientAuthentication(new ClientParametersAuthentication(
                            mContext.getResources().getString(R.string.client_id),
                            mContext.getResources().getString(R.string.client_secret)));

                    TokenResponse res = request.execute();

                    accessToken = res.getAccessToken();
                    if (res.getRefreshToken() != null && !res.getRefreshToken().equals("")) {
                        sharedPref.putData(Constants.KEY_REFRESH_TOKEN, res.getRefreshToken());
                    }
                    // Stores the token lifetime in seconds, not an absolute time: 3600 would mean
                    // the token expires an hour after it was issued.
                    sharedPref.putLong(Constants.KEY_EXPIRY_TIME, res.getExpiresInSeconds());

                } else {
                    accessToken = GoogleAuthUtil.getToken(mContext.getApplicationContext(), account, "oauth2:profile email");
                }
            } catch (IOException e) {
                // IOException also covers error responses from the token endpoint, such as a
                // revoked refresh token. The "Invalid" marker makes onPostExecute restart consent
                // through loginToRefresh.
                Log.e("TAG", e.getMessage());
                accessToken = "Invalid";
            }
            catch (UserRecoverableAuthException e)
            {
            }
            catch (GoogleAuthException authEx) {
                // UserRecoverableAuthException is a subclass of GoogleAuthException, so it has to
                // be caught above. Both leave accessToken null.
                Log.e("TAG", authEx.getMessage());

            }

            return accessToken;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result == null)
            {
                loginListener.onLoginFailed();
                return;
            }


            // The marker never gets stored as a token. The forced-consent sign-in is restarted,
            // and its code exchange continues the chain.
            if (result.equals("Invalid"))
            {

                loginToRefresh();

            }
            else
            {

                sharedPref.putData(Constants.KEY_ACCESS_TOKEN, result);
                sharedPref.putLong(Constants.KEY_LAST_TOKEN_REFRESH_TIME, Calendar.getInstance().getTimeInMillis());
                loginListener.onTokenReceived();
                // As in getAccessToken, a false apiLoginSuccess leads to registration. Here a true
                // value finishes directly, because the refresh token did not change.
                if (!apiLoginSuccess) {
                    apiManager.initialize(DialogLoginManager.this, mContext);
                    apiManager.userRegister(apiManager.getRegistrationInput(firstname, lastname, photoUrl, googleId, email, sharedPref.getData(Constants.KEY_REFRESH_TOKEN), sharedPref.getData(Constants.KEY_DEVICE_TOKEN), isNewUser));
                }
                else
                {
                    loginListener.onApiLoginSuccess();

                }
            }


        }
    }

    /**
     * Asks Google's revoke endpoint to invalidate the stored access token. Success triggers
     * onTokenRevoked, and errors are only logged without notifying the listener.
     */
    public void revokeAccessToken() {
        // The token is sent as a query parameter and the request has no body.
        String url = "https://oauth2.googleapis.com/revoke?token=" + sharedPref.getData(Constants.KEY_ACCESS_TOKEN);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    loginListener.onTokenRevoked();
                    response.has("access_token");
                } catch(Exception e){
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("TAG", error.toString());
            }
        }){
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Content-Type", "application/x-www-form-urlencoded");
                return headers;
            }
        };
        // Uses a 10000 ms initial timeout with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleyRequest.getRequestQueue(mContext).add(jsonObjectRequest);
    }

    public void removeScope()
    {
    }
}
