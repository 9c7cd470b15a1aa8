/*
 * Lets a signed-in user view and edit their profile. On creation it fetches the current profile
 * and fills the form, and the user then changes name, gender and birthday through pickers and
 * dialogs. Picking a photo runs a separate chain: a permission check leads to openImageIntent,
 * then onActivityResult encodes the image into photo, and doRequestUpload stores the returned URL
 * in photoUrl. The save button later sends that URL with the other fields. The fields gender,
 * photoUrl, newCalendar and the session token are shared across these steps, and setLayout must
 * run before the other setup methods because they use the views it binds.
 */
package br.com.lorbelor;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.groups.ImageUploadModel;
import br.com.lorbelor.profile.ProfileModel;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.CircleTransform;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.EmailValidator;
import br.com.lorbelor.util.ExpiredConnection;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.PermissionsUtil;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

/**
 * The fields retrofit, apiService and error used below are not declared in this class or in
 * AppCompatActivity, so they come from the implemented interfaces.
 */
public class EditProfileActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
    private final String deviceType = "Android";
    private AutoCompleteTextView editTextEmail;
    private EditText editTextName;
    private Button btnTextGender;
    private Button btnBirthday;
    private Button btnImgProfilePhoto;
    private Button btnCreate;
    private ProgressBar progress;
    private Toolbar toolbar;
    private SimpleDateFormat dateFormatter;
    private DatePickerDialog fromDatePickerDialog;
    /**
     * Holds "male", "female" or "" (empty). An empty value makes verifyFields reject the save.
     */
    private String gender = "";
    private ImageView imgProfilePhoto;
    /**
     * Stays null until an upload returns a non-empty URL. The save request sends it as the third
     * parameter.
     */
    private String photoUrl;
    private AuthenticationModel authenticationModel;
    private SessionManager session;
    /**
     * Holds the date the birthday picker opens on. It is set from the loaded profile's birthdate
     * or from the last date picked.
     */
    private Calendar newCalendar;
    private ProgressDialog dialog;
    private final String FOLDER = "Lorbelor";
    /**
     * All three permissions must be granted before the image chooser opens.
     */
    private String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final int SELECT_PICTURE_REQUEST_CODE = 14;
    private int size_crop = 800;
    /**
     * startProperties appends Math.random() once, giving a name such as "photo_user0.42…". Every
     * upload from this screen instance then uses that same name.
     */
    private String photoName = "photo_user";
    /**
     * Set by openImageIntent before the chooser starts. A camera result is read from this file
     * because the camera may return no data intent.
     */
    private Uri outputFileUri;
    /**
     * Holds the Base64 text of the compressed JPEG that doRequestUpload sends.
     */
    private String photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // setLayout must come first, since startProperties and defineListeners dereference the
        // views it looks up.
        setLayout();
        startProperties();
        defineListeners();
    }

    @Override
    public void setLayout() {
        editTextEmail = (AutoCompleteTextView) findViewById(R.id.editText_email);
        editTextName = (EditText) findViewById(R.id.editText_name);
        btnTextGender = (Button) findViewById(R.id.editText_gender);
        btnBirthday = (Button) findViewById(R.id.btn_birthday);
        btnCreate = (Button) findViewById(R.id.btn_create);
        btnImgProfilePhoto = (Button) findViewById(R.id.btn_img_profile_photo);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);
        imgProfilePhoto = (ImageView) findViewById(R.id.img_profile_photo);
    }

    @Override
    public void startProperties() {

        // The email field starts disabled, and nothing in this class enables it again.
        editTextEmail.setEnabled(false);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Editar Perfil");
        }

        // btnBirthday shows dates in this day/month/year form. The save click passes that text
        // through DateUtil.convertFormat before sending.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        newCalendar = Calendar.getInstance();

        setEmailAutoComplete();
        photoName += Math.random();

        session = new SessionManager(this);
        // The stored "USER" object supplies the id that doRequest() uses to fetch the profile.
        authenticationModel = (AuthenticationModel) session.getObject("USER", AuthenticationModel.class);

        // The profile is loaded only when a connection is available. Otherwise the form starts
        // empty and the save still needs every required field filled.
        if (ConnectionChecker.checkConnection(this)) {
            doRequest();
        }
    }

    @Override
    public void defineListeners() {

        // The save click checks connectivity and runs verifyFields, then sends six positional
        // values. The order is name, email, photoUrl, gender, converted birthday and token, and it
        // must match the indexes doRequest(String...) reads.
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ConnectionChecker.checkConnection(EditProfileActivity.this)) {

                    if (verifyFields()) {
                        progress.setVisibility(View.VISIBLE);
                        try {
                            doRequest(editTextName.getText().toString(),
                                    editTextEmail.getText().toString(),
                                    photoUrl,
                                    gender,
                                    DateUtil.convertFormat(btnBirthday.getText().toString()),
                                    session.getString("TOKEN"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });

        // Permissions are requested with code 1. onRequestPermissionsResult opens the chooser once
        // every one is granted, and if they are already held the chooser opens at once.
        btnImgProfilePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!PermissionsUtil.hasPermissions(EditProfileActivity.this, PERMISSIONS)) {
                    ActivityCompat.requestPermissions(EditProfileActivity.this, PERMISSIONS, 1);
                } else {
                    openImageIntent();
                }
            }
        });

        btnTextGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderPickershow();
            }
        });
    }

    @Override
    public void doRequest() {
        progress.setVisibility(View.VISIBLE);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<ProfileModel> call = apiService.getUser(authenticationModel.getData().getId(), session.getString("TOKEN"));
        call.enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Response<ProfileModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        ProfileModel profile = response.body();

                        // The photo is cropped into a circle, and the default drawable is shown if
                        // loading fails.
                        Picasso.with(EditProfileActivity.this)
                                .load(profile.getData().getPhoto())
                                .error(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform())
                                .into(imgProfilePhoto);

                        editTextName.setText(profile.getData().getName());
                        // A null email becomes an empty string, and the check below then gives the
                        // field the "Privado" hint.
                        editTextEmail.setText(profile.getData().getEmail() != null ? profile.getData().getEmail() : "");

                        if (editTextEmail.getText().toString().isEmpty()) {
                            editTextEmail.setEnabled(false);
                            editTextEmail.setHint("Privado");
                        }

                        // The server birthdate is read as yyyy-MM-dd. For example, "1990-05-17" is
                        // shown through convertFormat2 and sets newCalendar to 17 May 1990 (month
                        // index 4), so the picker opens there. Any parse error is swallowed so the
                        // gender still gets filled.
                        try {
                            String birthdate = "";

                            if (profile.getData().getBirthdate() != null) {
                                birthdate = profile.getData().getBirthdate();
                            }
                            if (!birthdate.isEmpty()) {
                                btnBirthday.setText(DateUtil.convertFormat2(birthdate));

                                SimpleDateFormat newDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                Date myDate = newDateFormat.parse(birthdate);
                                newCalendar.setTime(myDate);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }


                        // Any gender other than "male" gets the feminino label.
                        gender = profile.getData().getGender() != null ? profile.getData().getGender() : "";
                        if (profile.getData().getGender().equals("male")) {
                            btnTextGender.setText("sexo: masculino");
                        } else {
                            btnTextGender.setText("sexo: feminino");

                        }

                    } else {
                        // A 401 response hands the error body to ExpiredConnection.expired. Any
                        // other code shows the server's message in a snackbar.
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), EditProfileActivity.this);
                                break;
                            default:
                                Snackbar.make(EditProfileActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // The progress bar was already hidden at the top of the handler, so an
                    // exception here only gets logged.
                    Log.e("ERROR", e.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(EditProfileActivity.this, getString(R.string.connection_fail));
            }
        });
}

    @Override
    public void doRequest(String... params) {

        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<AuthenticationModel> call = apiService.updateProfile(params[0], params[1], params[2], params[3], params[4], params[5]);
        call.enqueue(new Callback<AuthenticationModel>() {
            @Override
            public void onResponse(Response<AuthenticationModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    if (response.isSuccess()) {
                        Snackbar.make(EditProfileActivity.this, "Atualizado com sucesso");
                        AuthenticationModel authenticationModel = response.body();

                        // The session's "USER" object is replaced only when the body is present
                        // and reports code 200. MainActivity is still opened in either case.
                        if (authenticationModel != null && authenticationModel.getCode() == 200) {
                            new SessionManager(getApplicationContext()).putObject("USER", authenticationModel);
                        }

                        Intent intent = new Intent(EditProfileActivity.this, MainActivity.class);
                        intent.putExtra("PROFILE", true);
                        // CLEAR_TOP with NEW_TASK returns to an existing MainActivity and removes
                        // the screens above it, and the PROFILE extra tells it where the user came
                        // from.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();

                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), EditProfileActivity.this);
                                break;
                            default:
                                Snackbar.make(EditProfileActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    // Any exception while handling the response hides the progress bar and shows
                    // the generic connection message.
                    progress.setVisibility(View.GONE);
                    Snackbar.make(EditProfileActivity.this, getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                Snackbar.make(EditProfileActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Collects the device account names that match EMAIL_PATTERN into a HashSet, so a name listed
     * twice is suggested once. Suggestion order follows the set, not the account list.
     */
    private void setEmailAutoComplete() {
        Account[] accounts = AccountManager.get(this).getAccounts();
        Set<String> emailSet = new HashSet<>();
        for (Account account : accounts) {
            if (EMAIL_PATTERN.matcher(account.name).matches()) {
                emailSet.add(account.name);
            }
        }

        editTextEmail.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(emailSet)));
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure, focusing that field and
     * setting its error. The email may be empty, but if present it must pass EmailValidator. The
     * method returns true only when every check passes.
     */
    private boolean verifyFields() {
        boolean flag = false;
        if (!editTextEmail.getText().toString().isEmpty() &&
                !EmailValidator.validate(editTextEmail.getText().toString())) {
            editTextEmail.requestFocus();
            editTextEmail.setError(getString(R.string.email_format));
        } else if (editTextName.getText().toString().isEmpty()) {
            editTextName.requestFocus();
            editTextName.setError(getString(R.string.edit_field_empty));
        } else if (gender.isEmpty()) {
            btnTextGender.requestFocus();
            btnTextGender.setError(getString(R.string.edit_field_empty));
        } else if (btnBirthday.getText().toString().isEmpty()) {
            btnBirthday.requestFocus();
            btnBirthday.setError(getString(R.string.edit_field_empty));
            Snackbar.make(this, "Por favor, entre com a sua data de nascimento");
        } else {
            // Clears an error left on the birthday button by an earlier failed attempt.
            btnBirthday.setError(null);
            flag = true;
        }

        return flag;
    }

    /**
     * Calendar months are zero-based, and DatePickerDialog uses the same convention both ways, so
     * no adjustment is needed. The dialog opens on newCalendar's day, and the picked date is kept
     * in newCalendar.
     */
    private void setDateTimeField() {
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                // Calendar.getInstance keeps the current time of day, but only the date reaches
                // the button text and newCalendar's day.
                newDate.set(year, monthOfYear, dayOfMonth);
                btnBirthday.setText(dateFormatter.format(newDate.getTime()));
                newCalendar.setTime(newDate.getTime());
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DATE));
        fromDatePickerDialog.show();
    }

    /**
     * Shows a dialog with a two-entry NumberPicker whose values 0 and 1 index the labels array.
     * Value 0 maps to "male" and 1 to "female", and the button shows the chosen Portuguese label.
     */
    public void genderPickershow() {
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Defina seu gênero");
        dialog.setContentView(R.layout.number_picker_dialog);
        Button aply = (Button) dialog.findViewById(R.id.apply_button);

        final NumberPicker np = (NumberPicker) dialog.findViewById(R.id.number_picker);
        np.setMaxValue(1);
        np.setMinValue(0);

        // Blocking descendant focus keeps the picker's inner text field from taking focus, so no
        // keyboard opens for typing.
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        final String array[] = {"Masculino", "Feminino"};
        np.setDisplayedValues(array);
        // Any exception from enabling wrap-around is ignored, so the dialog still opens.
        try {
            np.setWrapSelectorWheel(true);
        } catch (Exception e) {
        }
        aply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TESTE", array[np.getValue()] + " " + np.getValue());
                if (np.getValue() == 0) {
                    gender = "male";
                } else {
                    gender = "female";
                }
                btnTextGender.setText("sexo: " + array[np.getValue()]);
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Builds a chooser with the gallery and every installed camera app. Each camera intent is
     * pinned to its own activity and told to write to outputFileUri. That file is always
     * Lorbelor/USER_PHOTO.png on external storage, so each capture overwrites the last.
     */
    private void openImageIntent() {
        // Determine Uri of camera image to save.
        File root = new File(Environment.getExternalStorageDirectory()
                + File.separator + FOLDER + File.separator);
        root.mkdirs();
        File sdImageMainDirectory = new File(root, "USER_PHOTO.png");
        outputFileUri = Uri.fromFile(sdImageMainDirectory);
        // Camera.
        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(
                captureIntent, 0);
        // Each activity that handles image capture gets its own copy of the intent, pinned to that
        // component and pointed at outputFileUri.
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName,
                    res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);
            cameraIntents.add(intent);
        }

        // Filesystem.
        final Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");

        // Chooser of filesystem options.
        final Intent chooserIntent = Intent.createChooser(galleryIntent,
                getString(R.string.select_source));

        // Add the camera options.
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                cameraIntents.toArray(new Parcelable[]{}));

        startActivityForResult(chooserIntent,
                SELECT_PICTURE_REQUEST_CODE);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_PICTURE_REQUEST_CODE) {
                dialog = ProgressDialog.show(this, "Lorbelor", getString(R.string.wait_for), false, true);
                final boolean isCamera;
                if (data == null) {
                    isCamera = true;
                } else {
                    final String action = data.getAction();
                    if (action == null) {
                        isCamera = false;
                    } else {
                        isCamera = action.equals(MediaStore.ACTION_IMAGE_CAPTURE);
                    }
                }

                Uri selectedImageUri;
                if (isCamera) {
                    // A camera capture is read back from the file that openImageIntent passed as
                    // EXTRA_OUTPUT.
                    selectedImageUri = outputFileUri;
                } else {
                    selectedImageUri = data == null ? null : data.getData();
                }

                if (selectedImageUri != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), selectedImageUri);
                        // Only images wider or taller than 800 pixels are cropped and scaled. For
                        // example, 1200×900 becomes 800×800, while 600×700 is kept as it is.
                        if (bitmap.getHeight() > 800 || bitmap.getWidth() > 800) {
                            bitmap = cropToSquare(bitmap);
                        }
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        progress.setVisibility(View.VISIBLE);
                        // The JPEG is written at quality 10 out of 100, which keeps the Base64
                        // text sent to the server small.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 10, stream);
                        String image_str = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                        photo = image_str;
                        Picasso.with(EditProfileActivity.this)
                                .load(selectedImageUri)
                                .error(R.drawable.ic_photo_standart)
                                .transform(new CircleTransform())
                                .into(imgProfilePhoto);
                        dialog.dismiss();
                        progress.setVisibility(View.GONE);
                        // The upload starts as soon as a photo is chosen, before the user presses
                        // save.
                        doRequestUpload();
                    } catch (IOException e) {
                        Log.e("ERRO AO ESCOLHER FOTO", e.getMessage());
                        dialog.dismiss();
                    }
                }
            }
        }
    }

    /**
     * Uploads the Base64 photo under photoName and stores the returned URL in photoUrl. The save
     * button is disabled while the call runs and re-enabled in both callbacks, so an update cannot
     * be sent before the new URL arrives. A success with empty data keeps the earlier photoUrl.
     */
    public void doRequestUpload() {
        progress.setVisibility(View.VISIBLE);
        btnCreate.setEnabled(false);
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<ImageUploadModel> call = apiService.uploadImage(photoName, photo, session.getString("TOKEN"));
        call.enqueue(new Callback<ImageUploadModel>() {
            @Override
            public void onResponse(Response<ImageUploadModel> response, Retrofit retrofit) {
                try {
                    if (response.isSuccess()) {
                        if (response.body().getData() != null && !response.body().getData().isEmpty()) {
                            photoUrl = response.body().getData();
                        }
                    } else {
                        switch (response.code()) {
                            case 401:
                                ExpiredConnection.expired(response.errorBody().string(), EditProfileActivity.this);
                                break;
                            default:
                                Snackbar.make(EditProfileActivity.this, error.errorMessage(response.errorBody().string()));
                                break;
                        }
                    }
                } catch (Exception e) {
                    Log.e("ERROR", e.getMessage());
                    Snackbar.make(EditProfileActivity.this, getString(R.string.connection_fail));
                }
                // Runs after success, an error code or a handler exception alike, so the save
                // button is always re-enabled once a response arrives.
                progress.setVisibility(View.GONE);
                btnCreate.setEnabled(true);
            }

            @Override
            public void onFailure(Throwable t) {
                progress.setVisibility(View.GONE);
                btnCreate.setEnabled(true);
                Snackbar.make(EditProfileActivity.this, getString(R.string.connection_fail));
            }
        });
    }

    /**
     * Cuts a square whose side is the shorter dimension, then scales it to size_crop. For a
     * 1200×900 image the side is 900 and cropW is 150, so columns 150 to 1049 are kept. For
     * 900×1200 the side is 900, cropW becomes 0 and the top 900 rows are kept.
     */
    public Bitmap cropToSquare(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        int newHeight = (height > width) ? height - (height - width) : height;
        int cropW = (width - height) / 2;
        cropW = (cropW < 0) ? 0 : cropW;
        int cropH = (height - width) / 2;
        Bitmap cropImg = Bitmap.createBitmap(bitmap, cropW, 0, newWidth, newHeight);
        return Bitmap.createScaledBitmap(cropImg, size_crop, size_crop, true);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean isPermissions = grantResults.length > 0;
        for (int permission : grantResults) {
            if (permission != 0) {
                isPermissions = false;
            }
        }

        if (isPermissions) {
            Log.v("TESTE", "Permission: " + permissions[0] + " was  " + grantResults[0] + " - " + requestCode + " - " + grantResults);
            openImageIntent();
        } else {
            progress.setVisibility(View.GONE);
            Snackbar.make(this, "Não é possível executar essa ação, é necessário aceitar todas permissões do android para prosseguir.");
        }
    }

}
