/*
 * Collects a new group's name, description, privacy level, reference address and optional photo,
 * then sends them to the backend to create the group. The address comes back from
 * AutocompleteActivity and is resolved through doRequestPlaceID and doRequestPlaceDetail against
 * the Google Maps web API into geofields and the searchInput label. The photo comes from a
 * gallery-or-camera chooser and is turned in onActivityResult into a Base64 JPEG held in photo. On
 * submit, newGroup validates the fields and then either calls doRequest, which uploads the photo
 * and chains to doRequestNewGroup, or calls doRequestNewGroup directly. A success opens
 * GroupDetailActivity, and a 401 with code 3010 hands the similar groups to
 * ExistGroupsPopUpActivity. The fields privacy, str_email_list, geofields and photo carry state
 * between these steps.
 */
package br.com.lorbelor;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorbelor.connectionFactory.EndpointInterface;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.groups.GroupNewModel;
import br.com.lorbelor.groups.ImageUploadModel;
import br.com.lorbelor.groups.NewGroupParametersModel;
import br.com.lorbelor.rides.BookMarkersModel;
import br.com.lorbelor.rides.PlaceDetail;
import br.com.lorbelor.rides.PlacesByCoordinates;
import br.com.lorbelor.simplePojo.SimplePojoModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.EmailValidator;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.PermissionsUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;
import br.com.lorbelor.welcome.GeoFields;

import com.squareup.okhttp.ResponseBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Converter;
import retrofit.GsonConverterFactory;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * Views are bound in setLayout, configured in startProperties and wired in defineListeners, and
 * onCreate runs them in that order; retrofit, apiService, gson and error come from the implemented
 * interfaces rather than from this class.
 */
public class NewGroupActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private Toolbar toolbar;
    private RelativeLayout searchContainer;
    private TextView searchInput;
    private TextView txtPrivacyChoice, txtPrivacyDesc;
    private RelativeLayout privacyChoice;
    private RelativeLayout privacyPrivate;
    private RelativeLayout privacyPublic;
    private RelativeLayout privacyModerate;
    private RelativeLayout privacyModerateEmail;

    private RelativeLayout groupPhoto;

    private RelativeLayout privateDescription;
    private RelativeLayout publicDescription;
    private RelativeLayout moderateDescription;
    private RelativeLayout moderateEmailDescription;

    private RelativeLayout confirmPrivacy;

    private ImageView checkPublic, checkPrivate, checkModerate, checkModerateEmail;

    private ImageView iconPhotoGroup;

    private EditText groupName;
    private EditText groupDescription;
    private EditText emailInput;

    private Button btnCreateGroup;

    private ImageView search;

    private CardView cardPrivacy;

    /**
     * Base64 JPEG text set by onActivityResult. doRequest replaces it with the upload response
     * data when that data is non-empty; while null or empty, newGroup skips the upload.
     */
    private String photo;

    private SessionManager session;

    /**
     * One progress bar shared by the photo picker, the place lookups, the upload and the create
     * request, so each step shows or hides it independently.
     */
    private ProgressBar loadingDate;

    private ProgressDialog dialog;

    /**
     * Set by openImageIntent before the chooser opens, and read back in onActivityResult when the
     * result is judged to come from a camera app.
     */
    private Uri outputFileUri;

    /**
     * Stays null until a place detail response is parsed, and newGroup refuses to create a group
     * while it is null; each new pick replaces the whole object.
     */
    private GeoFields geofields;

    public static final String APP_PATH_SD_CARD = "/DesiredSubfolderName/";
    public static final String APP_THUMBNAIL_PATH_SD_CARD = "thumbnails";
    /**
     * Name of the external-storage folder that receives camera captures; it is also used as the
     * progress dialog title.
     */
    private final String FOLDER = "Lorbelor";

    /**
     * Request code that onActivityResult uses to recognise the image chooser result.
     */
    private final int SELECT_PICTURE_REQUEST_CODE = 14;

    /**
     * size_crop is the side length in pixels of the square that cropToSquare outputs;
     * PLACE_PICKER_REQUEST_WAY marks the AutocompleteActivity result.
     */
    private int size_crop = 800, PLACE_PICKER_REQUEST_WAY = 3;

    // 0 = private, 1 = moderated, 2 = moderated by email, 3 = public
    private int privacy = 3;

    /**
     * Language sent with each place detail request, so address component names come back in that
     * language.
     */
    private final String language = "pt-BR";

    /**
     * Requested together by the photo click, and onRequestPermissionsResult opens the chooser only
     * when every one is granted.
     */
    private String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Email domains joined by ";" from verifyListEmails, set only when privacy 2 is confirmed with
     * valid emails; the other privacy levels reset it to null.
     */
    private String str_email_list;

    /**
     * Base URL of the maps API; the JVM system property lorbelor.google.maps.url overrides it when
     * set.
     */
    public final String BASE_URL_DIR_MAPS = System.getProperty("lorbelor.google.maps.url", "https://maps.googleapis.com/maps/api/");

    /**
     * Separate Retrofit instance for the maps API, so the place lookups do not go through the
     * backend client used for the upload and the create call.
     */
    public Retrofit retrofit2 = new Retrofit.Builder()
            .baseUrl(BASE_URL_DIR_MAPS)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    public EndpointInterface apiService2 = retrofit2.create(EndpointInterface.class);

    /**
     * startProperties appends a random suffix, e.g. "photo_group0.4172…", and the result is sent
     * as the image name in doRequest.
     */
    private String photoName = "photo_group";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before setLayout, because findViewById returns views only from
        // the inflated layout.
        setContentView(R.layout.activity_new_group);
        // setLayout has to run first, since startProperties and defineListeners use the bound
        // views.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        searchContainer = (RelativeLayout) findViewById(R.id.search_container);
        searchInput = (TextView) findViewById(R.id.search_input);
        txtPrivacyChoice = (TextView) findViewById(R.id.txt_privacy_choice);
        txtPrivacyDesc = (TextView) findViewById(R.id.txt_privacy_desc);
        privacyPrivate = (RelativeLayout) findViewById(R.id.privacy_private);
        privacyPublic = (RelativeLayout) findViewById(R.id.privacy_public);
        privacyModerate = (RelativeLayout) findViewById(R.id.moderate);
        privacyModerateEmail = (RelativeLayout) findViewById(R.id.moderate_email);
        groupPhoto = (RelativeLayout) findViewById(R.id.group_photo);
        publicDescription = (RelativeLayout) findViewById(R.id.privacy_public_description);
        privateDescription = (RelativeLayout) findViewById(R.id.privacy_private_description);
        moderateDescription = (RelativeLayout) findViewById(R.id.moderate_description);
        moderateEmailDescription = (RelativeLayout) findViewById(R.id.moderate_email_description);
        confirmPrivacy = (RelativeLayout) findViewById(R.id.confirm_privacy);
        privacyChoice = (RelativeLayout) findViewById(R.id.privacy_choice);
        checkPublic = (ImageView) findViewById(R.id.check_public);
        checkPrivate = (ImageView) findViewById(R.id.check_private);
        checkModerate = (ImageView) findViewById(R.id.check_moderate);
        checkModerateEmail = (ImageView) findViewById(R.id.check_moderate_email);
        groupName = (EditText) findViewById(R.id.group_name_edit);
        groupDescription = (EditText) findViewById(R.id.group_description_edit);
        emailInput = (EditText) findViewById(R.id.email_input);
        btnCreateGroup = (Button) findViewById(R.id.btn_create_group);
        cardPrivacy = (CardView) findViewById(R.id.card_privacy);
        iconPhotoGroup = (ImageView) findViewById(R.id.icon_photo_group);
        loadingDate = (ProgressBar) findViewById(R.id.progress_bar_photo);

    }

    @Override
    public void startProperties() {
        setSupportActionBar(toolbar);
        // setSupportActionBar on the previous line is what makes getSupportActionBar return the
        // toolbar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Novo Grupo");

        txtPrivacyChoice.setText("Público");
        txtPrivacyDesc.setText(getResources().getString(R.string.txt_public));

        session = new SessionManager(getApplicationContext());

        // Math.random returns a double in [0,1), so each activity instance gets a different photo
        // name.
        photoName = photoName + Math.random();

    }

    @Override
    public void defineListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The four privacy rows only change the selection inside the card (description, check
        // mark, privacy value); the summary texts change only when confirmPrivacy is pressed.
        privacyPrivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                privateDescription.setVisibility(View.VISIBLE);
                publicDescription.setVisibility(View.GONE);
                moderateDescription.setVisibility(View.GONE);
                moderateEmailDescription.setVisibility(View.GONE);
                checkPublic.setVisibility(View.GONE);
                checkPrivate.setVisibility(View.VISIBLE);
                checkModerate.setVisibility(View.GONE);
                checkModerateEmail.setVisibility(View.GONE);
                privacy = 0;
            }
        });

        privacyPublic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publicDescription.setVisibility(View.VISIBLE);
                privateDescription.setVisibility(View.GONE);
                moderateDescription.setVisibility(View.GONE);
                moderateEmailDescription.setVisibility(View.GONE);
                checkPublic.setVisibility(View.VISIBLE);
                checkPrivate.setVisibility(View.GONE);
                checkModerate.setVisibility(View.GONE);
                checkModerateEmail.setVisibility(View.GONE);
                privacy = 3;
            }
        });

        privacyModerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publicDescription.setVisibility(View.GONE);
                privateDescription.setVisibility(View.GONE);
                moderateDescription.setVisibility(View.VISIBLE);
                moderateEmailDescription.setVisibility(View.GONE);
                checkPublic.setVisibility(View.GONE);
                checkPrivate.setVisibility(View.GONE);
                checkModerate.setVisibility(View.VISIBLE);
                checkModerateEmail.setVisibility(View.GONE);
                privacy = 1;
            }
        });

        privacyModerateEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                publicDescription.setVisibility(View.GONE);
                privateDescription.setVisibility(View.GONE);
                moderateDescription.setVisibility(View.GONE);
                moderateEmailDescription.setVisibility(View.VISIBLE);
                checkPublic.setVisibility(View.GONE);
                checkPrivate.setVisibility(View.GONE);
                checkModerate.setVisibility(View.GONE);
                checkModerateEmail.setVisibility(View.VISIBLE);
                privacy = 2;
            }
        });

        // Applies the pending privacy value to the summary texts and closes the card; for every
        // level except 2 it also clears any earlier email list so stale domains are not sent.
        confirmPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (privacy){
                    case 0:
                        txtPrivacyChoice.setText("Privado");
                        txtPrivacyDesc.setText(getResources().getString(R.string.txt_private));
                        cardPrivacy.setVisibility(View.GONE);
                        str_email_list = null;
                        break;
                    case 3:
                        txtPrivacyChoice.setText("Público");
                        txtPrivacyDesc.setText(getResources().getString(R.string.txt_public));
                        cardPrivacy.setVisibility(View.GONE);
                        str_email_list = null;
                        break;
                    case 1:
                        txtPrivacyChoice.setText("Moderado");
                        cardPrivacy.setVisibility(View.GONE);
                        str_email_list = null;
                        txtPrivacyDesc.setText(getResources().getString(R.string.txt_moderate));
                        break;
                    case 2:
                        txtPrivacyChoice.setText("Moderado por email");
                        // The description shows the raw input even when validation below fails; in
                        // that case the card stays open so the user can correct the emails.
                        txtPrivacyDesc.setText(getResources().getString(R.string.txt_moderate_email) + "\n" + emailInput.getText().toString());
                        // verifyListEmails returns null for an empty input or when any address is
                        // invalid, and the check blocks the confirm in both cases.
                        if(verifyListEmails(emailInput.getText().toString()) == null){
                            Snackbar.make(NewGroupActivity.this, "Por favor, defina o email, ou emails(separados por virgula) que podem acessar seu grupo.");
                            emailInput.setError("Email!");
                        }else {
                            str_email_list = verifyListEmails(emailInput.getText().toString());
                            cardPrivacy.setVisibility(View.GONE);
                        }
                        break;
                }

            }
        });

        // Reopens the privacy card with the previous selection still marked.
        privacyChoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cardPrivacy.setVisibility(View.VISIBLE);
            }
        });

        searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(NewGroupActivity.this, AutocompleteActivity.class);
                // Passes false under the "MYL" key to AutocompleteActivity.
                i.putExtra("MYL", false);
                // The result comes back in onActivityResult under PLACE_PICKER_REQUEST_WAY as
                // either an "ID" or a "CUSTOM" extra.
                startActivityForResult(i, PLACE_PICKER_REQUEST_WAY);
                // The progress bar is hidden when the search returns, and the place lookups show
                // it again while they run.
                loadingDate.setVisibility(View.VISIBLE);
            }
        });

        groupPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Without every permission, the system dialog is shown with request code 1,
                    // and onRequestPermissionsResult opens the chooser once all are granted.
                    if (!PermissionsUtil.hasPermissions(NewGroupActivity.this, PERMISSIONS)) {
                        ActivityCompat.requestPermissions(NewGroupActivity.this, PERMISSIONS, 1);

                    } else {
                        openImageIntent();
                    }


            }
        });

        btnCreateGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // newGroup runs only when ConnectionChecker reports a connection.
                if (ConnectionChecker.checkConnection(NewGroupActivity.this)) {
                    newGroup();
                }
            }
        });

    }

    /**
     * Sends every group field in a single call; force is passed through unchanged, and this screen
     * always calls it with false.
     */
    public void doRequestNewGroup(final boolean force){

        loadingDate.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        // photo may still be null here when no photo was chosen, and str_email_list is null unless
        // privacy 2 was confirmed; geofields is non-null because newGroup checks it first.
        Call<SimplePojoModel> call = apiService.newGroup(force, groupName.getText().toString(),
                privacy,
                geofields.getStreet(),
                geofields.getNumber(),
                geofields.getNeighbor(),
                geofields.getCity(),
                geofields.getState(),
                geofields.getCountry(),
                geofields.getCep(),
                geofields.getLatitude(),
                geofields.getLongitude(), photo,
                groupDescription.getText().toString(),
                str_email_list,
                session.getString("TOKEN"));

        call.enqueue(new Callback<SimplePojoModel>() {
            @Override
            public void onResponse(Response<SimplePojoModel> response, Retrofit retrofit) {
                try {
                    // The created group's id is sent to GroupDetailActivity under "ID", and finish
                    // removes this screen so back does not return to the form.
                    if (response.isSuccess()) {
                        Log.e("ID", response.body().getData().getId() +" <---");
                        Intent intent = new Intent(NewGroupActivity.this, GroupDetailActivity.class);
                        intent.putExtra("ID", response.body().getData().getId());
                        startActivity(intent);
                        finish();

                    } else {
                        switch (response.code()) {
                            case 401:
                                // A 401 body is parsed as GroupNewModel, because it carries either
                                // a similar-groups list or a session error.
                                // The body can be read only once: kept as text for both uses.
                                String errorBody = response.errorBody().string();
                                // Parses with the shared gson; an errorBody that is not valid JSON
                                // throws and ends up in the catch below.
                                GroupNewModel groupError = RetrofitInterface.gson.fromJson(errorBody, GroupNewModel.class);

                                // 3010: similar groups already exist, let the user decide whether to force creation
                                if(groupError.getCode() == 3010) {
                                    // All the fields are packed into the parameter model, with
                                    // null photo and email list turned into "", so
                                    // ExistGroupsPopUpActivity receives everything needed for
                                    // another create request.
                                    NewGroupParametersModel newgroupforce = new NewGroupParametersModel(force,
                                            groupName.getText().toString(),
                                            privacy,
                                            geofields.getStreet(),
                                            geofields.getNumber(),
                                            geofields.getNeighbor(),
                                            geofields.getCity(),
                                            geofields.getState(),
                                            geofields.getCountry(),
                                            geofields.getCep(),
                                            geofields.getLatitude(),
                                            geofields.getLongitude(),
                                            photo != null ? photo : "",
                                            groupDescription.getText().toString(),
                                            str_email_list != null ? str_email_list : "",
                                            session.getString("TOKEN"));


                                    Log.e("TOSTRING", groupError.toString());

                                    Intent intent = new Intent(NewGroupActivity.this, ExistGroupsPopUpActivity.class);
                                    intent.putExtra("GROUPS", groupError);
                                    intent.putExtra("FORCE", newgroupforce);
                                    startActivity(intent);
                                }else{
                                    // Any other 401 code is treated as a session problem and the
                                    // raw body is given to ExpiredConnection.
                                    ExpiredConnection.expired(errorBody, NewGroupActivity.this);
                                }
                                break;
                            default:
                                // Other failure codes show the message that error.errorMessage
                                // extracts from the error body.
                                Snackbar.make(NewGroupActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }


                } catch (Exception e) {
                    // Any exception while handling the response, such as a null body on success or
                    // an unreadable error body, ends here and shows the generic connection
                    // failure.
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NewGroupActivity.this, getString(R.string.connection_fail));
                }

                // Runs after both branches, including the success path where the activity has
                // already called finish.
                loadingDate.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                loadingDate.setVisibility(View.GONE);
                Snackbar.make(NewGroupActivity.this, getString(R.string.connection_fail));
            }
        });


    }

    /**
     * Checks name, then address, then description, and stops at the first one missing by showing a
     * snackbar and marking that field's error; only when all three pass does it send a request.
     */
    public void newGroup(){

        if(!groupName.getText().toString().isEmpty()){
            if(geofields != null){
                if(!groupDescription.getText().toString().isEmpty()){
                    // With a photo the upload goes first and the create call follows from its
                    // callback; without one the group is created directly.
                    if(photo != null && !photo.isEmpty()) {

                        doRequest();

                    }else{
                        doRequestNewGroup(false);
                    }
                }else{
                    Snackbar.make(NewGroupActivity.this, "Por favor, dê uma descrição ao grupo.");
                    groupDescription.setError("Descrição do grupo");
                }
            }else{
                Snackbar.make(NewGroupActivity.this, "Por favor, defina um endereço de referência do grupo.");
                searchInput.setError("Endereço do grupo");
            }
        }else{
            Snackbar.make(NewGroupActivity.this, "Por favor, dê um nome ao grupo.");
            groupName.setError("Nome do grupo");
        }

    }

    @Override
    public void doRequest() {
        loadingDate.setVisibility(View.VISIBLE);

        retrofit.client().interceptors().add(new LoggingInterceptor());

        Call<ImageUploadModel> call = apiService.uploadImageGroup(photoName, photo, session.getString("TOKEN"));

        call.enqueue(new Callback<ImageUploadModel>() {
            @Override
            public void onResponse(Response<ImageUploadModel> response, Retrofit retrofit) {
                try {
                    // On success the photo field is replaced by the server's data string when it
                    // is non-empty; otherwise the Base64 text stays and is sent with the group.
                    if (response.isSuccess()) {
                        if(response.body().getData() != null && !response.body().getData().isEmpty()) {
                            photo = response.body().getData();
                        }
                        doRequestNewGroup(false);
                    } else {
                        switch (response.code()) {
                            // A 400 from the upload still creates the group, with photo unchanged.
                            case 400:
                                doRequestNewGroup(false);
                                break;
                            case 401:
                                // On 401 the session handling takes over and no group is created;
                                // the same holds for the default branch.
                                ExpiredConnection.expired(response.errorBody().string(), NewGroupActivity.this);
                                break;
                            default:
                                Snackbar.make(NewGroupActivity.this, RetrofitInterface.error.errorMessage(response.errorBody().string()));
                        }
                    }


                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(NewGroupActivity.this, getString(R.string.connection_fail));
                }

                loadingDate.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Throwable t) {
                loadingDate.setVisibility(View.GONE);
                Snackbar.make(NewGroupActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void doRequest(String... params) {}

    public String verifyListEmails(String str){

        String str_ok = null;
        if(!str.isEmpty() && str != null){
            String s = str;
            s = s.replace(" ", "");
            s = s.replace(",", ";");
            String[] emails = s.split(";");
            String response = "";
            for (int i=0;i<emails.length;i++){
                if(!EmailValidator.validate(emails[i])){
                    return str_ok;
                }else{
                    String d[] = emails[i].split("@");
                    // d[1] is the text after the first "@", which is the part kept for each
                    // address.
                    response = response+""+d[1]+";";
                }
            }
            // response is empty only if the array had no elements, so removeLastChar always gets
            // at least one character.
            str_ok = response.isEmpty() ? null : removeLastChar(response);
        }
        return str_ok;
    }

    private String removeLastChar(String str) {
        // Removes the trailing ";" left by the loop in verifyListEmails.
        return str.substring(0,str.length()-1);
    }


    /**
     * Offers the gallery picker plus one entry per camera app. Every camera intent writes to the
     * same Lorbelor/USER_PHOTO.png on external storage, so each capture overwrites the previous one.
     */
    private void openImageIntent() {

        // Determine Uri of camera image to save.
        final File root = new File(Environment.getExternalStorageDirectory() + File.separator + FOLDER + File.separator);
        // Makes sure the folder exists so camera apps can write into it; the return value is not
        // checked.
        root.mkdirs();
        final File sdImageMainDirectory = new File(root, "USER_PHOTO.png");
        outputFileUri = Uri.fromFile(sdImageMainDirectory);

        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        // Each activity able to handle image capture becomes its own explicit intent, so each
        // camera app appears as a separate chooser entry.
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            // Asks the camera to write the full image to outputFileUri, which is why
            // onActivityResult reads that uri instead of the returned intent's data.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        // Picks an existing image of any image type from the device's media.
        galleryIntent.setAction(Intent.ACTION_PICK);

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent, getString(R.string.select_source));

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));

        startActivityForResult(chooserIntent, SELECT_PICTURE_REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Runs before the result-code check, so a cancelled place search also clears the progress
        // bar that the search click showed.
        if (requestCode == PLACE_PICKER_REQUEST_WAY)
            loadingDate.setVisibility(View.GONE);
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == SELECT_PICTURE_REQUEST_CODE) {

                // The last argument makes the dialog cancelable; it is dismissed after the image
                // is processed or after an IOException.
                dialog = ProgressDialog.show(this, FOLDER,
                        getString(R.string.wait_for), false, true);

                // A null intent is taken as a camera result, since cameras given EXTRA_OUTPUT may
                // return no data; a null action means a gallery pick, and otherwise the action is
                // compared with ACTION_IMAGE_CAPTURE.
                final boolean isCamera;
                if (data == null) {
                    isCamera = true;
                } else {
                    final String action = data.getAction();
                    if (action == null) {
                        isCamera = false;
                    } else {
                        isCamera = action.equals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                }

                Uri selectedImageUri;
                if (isCamera) {
                    selectedImageUri = outputFileUri;
                } else {
                    selectedImageUri = data == null ? null : data.getData();
                }

                if (selectedImageUri != null) {

                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), selectedImageUri);

                        // Only images with a side over 800 are cropped. Example: 1200x900 is cut
                        // to the centred 900x900 and scaled to 800x800, and 1000x600 becomes
                        // 600x600, scaled up to 800x800.
                        if (bitmap.getHeight() > 800 || bitmap.getWidth() > 800) {
                            bitmap = cropToSquare(bitmap);
                        }

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        iconPhotoGroup.setVisibility(View.VISIBLE);
                        loadingDate.setVisibility(View.VISIBLE);
                        // JPEG quality 10 out of 100 gives a heavily compressed image, and these
                        // bytes are what ends up Base64-encoded in photo.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
                        byte[] byteArray = stream.toByteArray();
                        // Base64.DEFAULT wraps the output with line breaks, and that wrapped text
                        // is what is stored and sent.
                        String image_str = Base64.encodeToString(byteArray, Base64.DEFAULT);
                        photo = image_str;
                        iconPhotoGroup.setImageBitmap(bitmap);

                        dialog.dismiss();
                        loadingDate.setVisibility(View.GONE);
                    } catch (IOException e) {
                        // Only IOException is caught; photo and the preview keep their previous
                        // values.
                        Log.e("ERRO AO ESCOLHER FOTO", e.getMessage());
                        dialog.dismiss();
                    }

                }
            }

            if (requestCode == PLACE_PICKER_REQUEST_WAY) {
                if (data != null) {
                    // An "ID" extra is already a place id, while a "CUSTOM" bookmark carries only
                    // coordinates and first needs a reverse lookup to get one.
                    if (data.hasExtra("ID")) {
                        doRequestPlaceDetail(data.getStringExtra("ID"));
                    } else if (data.hasExtra("CUSTOM")) {
                        loadingDate.setVisibility(View.VISIBLE);
                        BookMarkersModel.Datum model = (BookMarkersModel.Datum) data.getSerializableExtra("CUSTOM");

                        // Coordinates are sent as "lat,lng", e.g. "-23.56,-46.65", and the lookup
                        // then continues to doRequestPlaceDetail.
                        doRequestPlaceID(requestCode, model.getAddress().getLatitude() + "," + model.getAddress().getLongitude());
                    }
                }
            }
        }

    }

    /**
     * Cuts a square from the bitmap and scales it to size_crop on each side. For landscape images
     * the square is centred horizontally; for portrait images cropW becomes 0 and the crop starts
     * at the top, so 900x1200 keeps rows 0 to 899.
     */
    public Bitmap cropToSquare(Bitmap bitmap){
        int width  = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        // For a portrait bitmap height - (height - width) equals width, so both sides of the crop
        // equal the shorter side.
        int newHeight = (height > width)? height - ( height - width) : height;
        int cropW = (width - height) / 2;
        cropW = (cropW < 0)? 0: cropW;
        int cropH = (height - width) / 2;
        Bitmap cropImg = Bitmap.createBitmap(bitmap, cropW, 0, newWidth, newHeight);

        return Bitmap.createScaledBitmap(cropImg, size_crop, size_crop, true);
    }

    /**
     * Reverse-geocodes the coordinates through the maps API and passes the first result's place id
     * on to doRequestPlaceDetail; an empty result list leaves the address unchanged.
     */
    public void doRequestPlaceID(final int requestCode, String cordinates){
        retrofit2.client().interceptors().add(new LoggingInterceptor());

        Call<PlacesByCoordinates> call = apiService2.getPlaceID(cordinates, getResources().getString(R.string.google_place_key));

        call.enqueue(new Callback<PlacesByCoordinates>() {
            @Override
            public void onResponse(Response<PlacesByCoordinates> response, Retrofit retrofit) {
                try {

                    // A null body throws here and is reported through the catch below as a
                    // connection failure.
                    if(response.body().getResults() != null && !response.body().getResults().isEmpty())
                        doRequestPlaceDetail(response.body().getResults().get(0).getPlaceId());

                }catch (Exception e2){
                    Log.e("ERROR", e2.getMessage());
                    Snackbar.make(NewGroupActivity.this, getString(R.string.connection_fail));
                }

                loadingDate.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                loadingDate.setVisibility(View.GONE);
                Snackbar.make(NewGroupActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Fetches the place's address components and coordinates, fills a new GeoFields from them, and
     * writes a readable address into searchInput.
     */
    public void doRequestPlaceDetail(String ID){
        loadingDate.setVisibility(View.VISIBLE);
        retrofit2.client().interceptors().add(new LoggingInterceptor());

        Call<PlaceDetail> call = apiService2.getPlaceDetail(ID, getResources().getString(R.string.google_place_key), language);

        call.enqueue(new Callback<PlaceDetail>() {
            @Override
            public void onResponse(Response<PlaceDetail> response, Retrofit retrofit) {
                try {
                    Log.e("DETAIL",  response.body().getResult().getAddressComponents().toString());

                    geofields = new GeoFields();

                    String type = "";
                    for (PlaceDetail.AddressComponent address : response.body().getResult().getAddressComponents()) {

                        // Only the first type of each component is used, so a component typed
                        // ["locality","political"] counts as locality.
                        if(address.getTypes() != null && address.getTypes().get(0) != null)
                            type = address.getTypes().get(0);
                        else
                            type = "";

                        switch (type) {
                            case "street_number":
                                geofields.setNumber(address.getLongName());
                                break;
                            case "administrative_area_level_1":
                                // The state keeps the short name, e.g. "SP", while the other
                                // fields keep long names.
                                geofields.setState(address.getShortName());
                                break;
                            case "country":
                                geofields.setCountry(address.getLongName());
                                break;
                            case "route":
                                geofields.setStreet(address.getLongName());
                                break;
                            // locality and administrative_area_level_2 both write the city, and so
                            // do the two sublocality cases for the neighbourhood, so whichever
                            // comes later in the component list wins.
                            case "locality":
                                geofields.setCity(address.getLongName());
                                break;
                            case "administrative_area_level_2":
                                geofields.setCity(address.getLongName());
                                break;
                            case "sublocality_level_1":
                                geofields.setNeighbor(address.getLongName());
                                break;
                            case "sublocality":
                                geofields.setNeighbor(address.getLongName());
                                break;
                            case "postal_code":
                                geofields.setCep(address.getLongName());
                                break;
                        }

                    }

                    // When the street is missing or "Unnamed Road", the text before the first
                    // comma of the adr address is used instead; any exception in this fallback is
                    // ignored and the street stays as it was.
                    if (geofields.getStreet() == null || geofields.getStreet().isEmpty() ||  geofields.getStreet().equals("Unnamed Road")){
                        try {
                            String street = response.body().getResult().getAdrAddress();
                            street = street != null && !street.isEmpty() ? street.split(",")[0] : "";
                            geofields.setStreet(street != null? street : "-");
                        }catch(Exception e){e.getMessage();}
                    }

                    // Coordinates are stored as strings because GeoFields and the create request
                    // carry them as text.
                    geofields.setLatitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLat()));
                    geofields.setLongitude(String.valueOf(response.body().getResult().getGeometry().getLocation().getLng()));

                    String address, cityAdress = "", stateAdress = "", houseNumber = "";

                    // Each optional part gets a ", " prefix only when present. Example: street
                    // "Av. Paulista", number "1000", city "São Paulo" and state "SP" produce "Av.
                    // Paulista, 1000, São Paulo, SP".
                    cityAdress = geofields.getCity() != null && !geofields.getCity().isEmpty() ? ", "+geofields.getCity() : "";
                    stateAdress = geofields.getState() != null && !geofields.getState().isEmpty() ? ", "+geofields.getState() : "";
                    houseNumber = geofields.getNumber() != null && !geofields.getNumber().isEmpty() ? ", "+geofields.getNumber() : "";

                    address = geofields.getStreet() + houseNumber +cityAdress + stateAdress;

                    // When nothing was built, the label falls back to "lat/lng".
                    if(address.isEmpty()) {
                        address = String.valueOf(response.body().getResult().getGeometry().getLocation().getLat()+ "/"+response.body().getResult().getGeometry().getLocation().getLng());
                    }

                    // Handles an empty street followed by other parts, e.g. ", São Paulo, SP"
                    // becomes " São Paulo, SP".
                    if(address.startsWith(","))
                        address = address.substring(1);
                    else if (address.startsWith(" ,"))
                        address = address.substring(2);

                    // The primary colour distinguishes a resolved address from the initial prompt
                    // text.
                    searchInput.setTextColor(ContextCompat.getColor(NewGroupActivity.this, R.color.colorPrimary));
                    searchInput.setText(address);

                    loadingDate.setVisibility(View.GONE);

                }catch (Exception e2){
                    // Any exception while parsing, such as a null body or missing geometry, keeps
                    // geofields at whatever was set before it and shows a connection failure.
                    Log.e("ERROR", e2.getMessage());
                    Snackbar.make(NewGroupActivity.this, getString(R.string.connection_fail));
                }

                loadingDate.setVisibility(View.GONE);

            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("ERROR", t.getMessage() + t.getStackTrace());
                loadingDate.setVisibility(View.GONE);
                Snackbar.make(NewGroupActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Starts false for an empty result array, which happens when the request is interrupted,
        // so that case counts as denied.
        boolean isPermissions = grantResults.length > 0;
        // A single denied permission turns the flag off, so the chooser opens only when every
        // requested permission was granted.
        for (int i : grantResults){
            if(i != PackageManager.PERMISSION_GRANTED)
                isPermissions = false;
        }
        // The request code is not checked; the only permission request in this class comes from
        // the group photo click.
        if(isPermissions) {
            Log.v("TESTE", "Permission: " + permissions[0] + " was  " + grantResults[0] +" - "+requestCode +" - "+ grantResults);
            openImageIntent();
        }else{
            // On denial the progress bar is cleared and the user is told that all permissions must
            // be accepted.
            loadingDate.setVisibility(View.GONE);
            Snackbar.make(NewGroupActivity.this, "Não é possível executar essa ação, é necessário aceitar todas permissões do android para prosseguir.");
        }
    }
}
