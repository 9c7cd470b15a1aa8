/*
 * Shows a sign-up form, checks its fields locally, posts them to the server and, when the server
 * answers with code 201, logs in with the same email and password before opening the next screen.
 * onCreate runs setLayout, startProperties and defineListeners in that order, because the
 * listeners and helpers use the views and the date formatter that the first two set up. The create
 * button leads through verifyFields into doRequest, whose callback calls doRequestLorbelor. The
 * gender dialog and the date picker fill the gender field and the birthday button text, which both
 * of those steps read. A successful login leaves the user object and a bearer token in the session
 * store.
 */
package br.com.lorbelor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import br.com.lorbelor.authentication.AuthenticationModel;
import br.com.lorbelor.connectionFactory.LoggingInterceptor;
import br.com.lorbelor.connectionFactory.RetrofitInterface;
import br.com.lorbelor.util.ActivityStartProperties;
import br.com.lorbelor.util.ConnectionChecker;
import br.com.lorbelor.util.Constants;
import br.com.lorbelor.util.DateUtil;
import br.com.lorbelor.util.EmailValidator;
import br.com.lorbelor.util.Log;
import br.com.lorbelor.util.SessionManager;
import br.com.lorbelor.util.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Pattern;

import retrofit.Call;
import retrofit.Callback;
import retrofit.Response;
import retrofit.Retrofit;

public class CreateAccountActivity extends AppCompatActivity implements ActivityStartProperties, RetrofitInterface, Constants {

    /**
     * Used only to filter device account names for the email suggestions; form validation uses
     * EmailValidator instead. Case-insensitive, it needs a local part of letters, digits and
     * ._%+-, an @, a domain of letters, digits, dots or hyphens, and a final part of two to four
     * letters, so a name ending in a five-letter suffix is left out.
     */
    private static final Pattern EMAIL_PATTERN = Pattern.compile(
            "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);

    private AutoCompleteTextView editTextEmail;
    private EditText editTextPassword;
    private EditText editTextPasswordRepeat;
    private EditText editTextName;
    private Button btnBirthday;
    private Button btnTextGender;
    private EditText editTextCodPromo;
    private Button btnCreate;
    private Toolbar toolbar;
    private ProgressBar progress;
    /**
     * Sent as the first, device-type parameter of both the create request and the login request.
     */
    private final String deviceType = "Android";
    private DatePickerDialog fromDatePickerDialog;
    /**
     * Built in startProperties with pattern dd/MM/yyyy; the date picker writes the birthday button
     * text through it, and that text is later handed to DateUtil.convertFormat.
     */
    private SimpleDateFormat dateFormatter;
    /**
     * Captured once in startProperties, so the date picker opens relative to the moment the screen
     * was created, not the moment the button is clicked.
     */
    private Calendar newCalendar;
    /**
     * Server value of the chosen gender, set to male or female by the gender dialog; it stays
     * empty until a choice is applied, and verifyFields rejects the form while it is empty.
     */
    private String gender = "";
    private CheckBox checkAccept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setLayout calls setContentView itself, so it must run before startProperties, which uses
        // toolbar and editTextEmail.
        setLayout();
        startProperties();
        defineListeners();
    }

    /**
     * Metodo onde id's serão setados
     */
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_create_account);
        editTextEmail = (AutoCompleteTextView) findViewById(R.id.editText_email);
        editTextPassword = (EditText) findViewById(R.id.editText_password);
        editTextPasswordRepeat = (EditText) findViewById(R.id.editText_password_repeat);
        editTextName = (EditText) findViewById(R.id.editText_name);
        btnTextGender = (Button) findViewById(R.id.editText_gender);
        btnBirthday = (Button) findViewById(R.id.btn_birthday);
        editTextCodPromo = (EditText) findViewById(R.id.editText_cod_promo);
        btnCreate = (Button) findViewById(R.id.btn_create);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        progress = (ProgressBar) findViewById(R.id.progress);
        checkAccept = (CheckBox) findViewById(R.id.check_accept_terms);
    }


    /**
     * Metodo onde serão definidas as propriedades da activity que normalmente colocamos no onCreate
     */
    @Override
    public void startProperties() {
        // The toolbar must be installed as the action bar before getSupportActionBar is used on
        // the next lines.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Criar conta");
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        newCalendar = Calendar.getInstance();
        // Needs editTextEmail from setLayout, since the suggestion adapter is attached to it.
        setEmailAutoComplete();
    }

    /**
     * Metodo onde serão definidos os listeners, intent, etc
     */
    @Override
    public void defineListeners() {
        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //verifica se existe conexao de internet e se os campos sao validos
                if (ConnectionChecker.checkConnection(CreateAccountActivity.this) && verifyFields()) {
                    progress.setVisibility(View.VISIBLE);
                    // The registration token is read from private preferences under keytoken,
                    // falling back to the default given here when it was never saved.
                    SharedPreferences settings = getSharedPreferences("registrationtoken", Context.MODE_PRIVATE);
                    try {
                        // Arguments are positional and must follow the order doRequest reads them
                        // in: device type, token, email, password, name, gender, birthday, promo
                        // code. The birthday text is converted by DateUtil.convertFormat first; if
                        // that throws ParseException, no request is made.
                        doRequest(deviceType,
                                settings.getString("keytoken", ""),
                                editTextEmail.getText().toString(),
                                editTextPassword.getText().toString(),
                                editTextName.getText().toString(),
                                gender,
                                DateUtil.convertFormat(
                                        btnBirthday.getText().toString()),
                                editTextCodPromo.getText().toString()
                        );
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        //botão voltar
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden onBackPressed, so the toolbar arrow also restarts
                // the splash screen.
                onBackPressed();
            }
        });

        //clicar data de nascimento
        btnBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDateTimeField();
            }
        });

        //listener pra escolher o gênero
        btnTextGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderPickershow();
            }
        });
    }

    /**
     * Método onde os campos de texto serão verificados se estão de acordo com a padronização
     *
     * @return true (sucesso) or false (erro)
     */
    private boolean verifyFields() {
        // Checks run in a fixed order and stop at the first failure, which gets focus and an
        // error; valid becomes true only when every check passes. For example, a five-character
        // password fails the length check, and the repeated password and later fields are not
        // looked at.
        boolean valid = false;
        //email
        if (editTextEmail.getText().toString().isEmpty()) {
            editTextEmail.requestFocus();
            editTextEmail.setError(getString(R.string.edit_field_empty));
        } else if (!EmailValidator.validate(editTextEmail.getText().toString())) {
            editTextEmail.requestFocus();
            editTextEmail.setError(getString(R.string.email_format));
        } else if (editTextPassword.getText().toString().isEmpty()) {
            //senha
            editTextPassword.requestFocus();
            editTextPassword.setError(getString(R.string.edit_field_empty));
        } else if (editTextPassword.getText().toString().length() < 6) {
            editTextPassword.requestFocus();
            editTextPassword.setError(getString(R.string.length_min));
        } else if (editTextPasswordRepeat.getText().toString().isEmpty()) {
            editTextPasswordRepeat.requestFocus();
            editTextPasswordRepeat.setError(getString(R.string.edit_field_empty));
        } else if (!editTextPasswordRepeat.getText().toString().equals(editTextPassword.getText().toString())) {
            editTextPasswordRepeat.requestFocus();
            editTextPasswordRepeat.setError(getString(R.string.password_different));
        } else {
            // From here on, each passing check clears its own field's error before moving to the
            // next one.
            editTextPasswordRepeat.setError(null);
            if (editTextName.getText().toString().isEmpty()) {
                //nome
                editTextName.requestFocus();
                editTextName.setError(getString(R.string.edit_field_empty));
            } else {
                editTextName.setError(null);
                // Checks the gender field rather than the button text, since only the dialog's
                // apply button sets it.
                if (gender.isEmpty()) {
                    btnTextGender.requestFocus();
                    btnTextGender.setError(getString(R.string.edit_field_empty));
                } else {
                    btnTextGender.setError(null);
                    if (btnBirthday.getText().toString().isEmpty()) {
                        btnBirthday.requestFocus();
                        btnBirthday.setError(getString(R.string.edit_field_empty));
                        Snackbar.make(this, "Por favor, entre com a sua data de nascimento");
                    } else {
                        btnBirthday.setError(null);
                        // Terms acceptance is the last check, and only its success sets valid to
                        // true.
                        if (!checkAccept.isChecked()) {
                            checkAccept.requestFocus();
                            checkAccept.setError(getString(R.string.check_accept));
                            Snackbar.make(this, getString(R.string.check_accept));
                        } else {
                            checkAccept.setError(null);
                            valid = true;
                        }
                    }
                }
            }
        }
        return valid;
    }

    @Override
    public void doRequest() {

    }

    //metodo para sugerir o email como sugestao pois o campo email vem com essa propriredade
    private void setEmailAutoComplete() {
        // Reads every account on the device and keeps only names matching EMAIL_PATTERN. The set
        // drops duplicates when one address belongs to several accounts, so the suggestion order
        // is whatever the HashSet yields.
        Account[] accounts = AccountManager.get(this).getAccounts();
        Set<String> emailSet = new HashSet<String>();
        for (Account account : accounts) {
            if (EMAIL_PATTERN.matcher(account.name).matches()) {
                emailSet.add(account.name);
            }
        }
        editTextEmail.setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_dropdown_item_1line, new ArrayList<String>(emailSet)));
    }

    /**
     * Metodo onde serão enviados os dados para o servidor para criar a conta
     *
     * @param params tipo, token, email, senha, nome, gênero, data nascimento, promocode
     */
    @Override
    public void doRequest(String... params) {
        retrofit.client().interceptors().add(new LoggingInterceptor());
        // Reads exactly eight positional values; a shorter array throws
        // ArrayIndexOutOfBoundsException before any request is made.
        Call<AuthenticationModel> call = apiService.createUser(
                params[0],//tipo
                params[1],//token
                params[2],//email
                params[3],//senha
                params[4],//nome
                params[5],//gênero
                params[6],//data nascimento
                params[7]//promocode
        );
        // The callback runs later and reads the form fields again, so the login uses whatever
        // email and password the fields hold when the response arrives.
        call.enqueue(new Callback<AuthenticationModel>() {
            @Override
            public void onResponse(Response<AuthenticationModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    AuthenticationModel authenticationModel = response.body();
                    // A null body means an error status, whose error body is turned into a
                    // message; a non-null body with a code other than 201 only hides the progress
                    // bar and shows nothing.
                    if (authenticationModel != null) {
                        if (authenticationModel.getCode() == 201) {
                            // Progress is shown again because the login request follows
                            // immediately.
                            progress.setVisibility(View.VISIBLE);
                            SharedPreferences settings = getSharedPreferences("registrationtoken", Context.MODE_PRIVATE);
                            Snackbar.make(CreateAccountActivity.this, "Aguarde,fazendo o login.");
                            doRequestLorbelor(deviceType,
                                    settings.getString("keytoken", ""),
                                    editTextEmail.getText().toString(),
                                    editTextPassword.getText().toString()
                            );
                        }
                    } else {
                        // error case
                        Snackbar.make(CreateAccountActivity.this,
                                error.errorMessage(response.errorBody().string()));
                    }
                } catch (Exception e) {
                    // Any exception inside the callback, including one from reading the error
                    // body, is reported as a connection failure.
                    Snackbar.make(CreateAccountActivity.this,
                            getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Called when no HTTP response was obtained at all.
                Snackbar.make(CreateAccountActivity.this,
                        getString(R.string.connection_fail));
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen; the splash screen is then started as the root
        // of a new task, and CLEAR_TASK removes any other screens left in the stack.
        Intent intentLogin = new Intent(this, SplashScreenActivity.class);
        intentLogin.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentLogin);
    }

    //retorna um input de data padrao
    private void setDateTimeField() {
        // monthOfYear is zero-based like Calendar.MONTH, so passing it straight to newDate.set
        // keeps the month right; the date is then written as dd/MM/yyyy text on the button.
        fromDatePickerDialog = new DatePickerDialog(this, new DatePickerDialog.
                OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                Calendar newDate = Calendar.getInstance();
                newDate.set(year, monthOfYear, dayOfMonth);
                btnBirthday.setText(dateFormatter.format(newDate.getTime()));
            }

        }, newCalendar.get(Calendar.YEAR), newCalendar.get(Calendar.MONTH), newCalendar.get(Calendar.DAY_OF_MONTH)-7);
        fromDatePickerDialog.show();
    }

    //faz o login com a conta recém-criada
    public void doRequestLorbelor(String... params) {
        // Expects four positional values (device type, registration token, email, password), as
        // built in doRequest's success branch.
        retrofit.client().interceptors().add(new LoggingInterceptor());
        Call<AuthenticationModel> call = apiService.doLoginLorbelor(
                params[0],//tipo
                params[1],//token
                params[2],//email
                params[3]//senha
        );

        call.enqueue(new Callback<AuthenticationModel>() {
            @Override
            public void onResponse(Response<AuthenticationModel> response, Retrofit retrofit) {
                try {
                    progress.setVisibility(View.GONE);
                    AuthenticationModel authenticationModel = response.body();
                    if (authenticationModel != null) {
                        // Only code 200 counts as a successful login; any other code in a non-null
                        // body leaves the screen as it is, with the progress bar hidden.
                        if (authenticationModel.getCode() == 200) {
                            SessionManager session = new SessionManager(getApplicationContext());
                            // Stores the whole response as USER, a LOGIN flag, and the token with
                            // a Bearer prefix under TOKEN; DeleteAccountActivity reads USER and
                            // TOKEN back through SessionManager under the same keys.
                            session.putObject("USER", authenticationModel);
                            session.putBoolean("LOGIN", true);
                            session.putString("TOKEN", "Bearer " +
                                    authenticationModel.getData().getPassport().getToken());
                            //enviar para a proxima activity
                            startActivity(new Intent(CreateAccountActivity.this, ChooseStandartActivity.class));
                            //encerra esta activity
                            finish();
                        }
                    } else {
                        // error case
                        Snackbar.make(CreateAccountActivity.this,
                                error.errorMessage(response.errorBody().string()));
                    }
                } catch (Exception e) {
                    Snackbar.make(CreateAccountActivity.this,
                            getString(R.string.connection_fail));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                Snackbar.make(CreateAccountActivity.this,
                        getString(R.string.connection_fail));
            }
        });
    }

    public void genderPickershow() {
        // The dialog content comes from number_picker_dialog, which must contain apply_button and
        // number_picker.
        final Dialog dialog = new Dialog(this);
        dialog.setTitle("Defina seu gênero");
        dialog.setContentView(R.layout.number_picker_dialog);
        Button aply = (Button) dialog.findViewById(R.id.apply_button);
        final NumberPicker np = (NumberPicker) dialog.findViewById(R.id.number_picker);
        //setando max value number picker
        np.setMaxValue(1);
        //setting minimum value to picker
        np.setMinValue(0);
        //to prevent keyboard prompt
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //add genders to picker
        final String[] array = new String[]{"Masculino", "Feminino"};
        // Index 0 shows Masculino and index 1 shows Feminino; the min and max set above match the
        // two entries of array.
        np.setDisplayedValues(array);
        try {
            np.setWrapSelectorWheel(true);
        } catch (Exception ignored) {
        }
        aply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TESTE", array[np.getValue()] + " " + np.getValue());
                // Maps the picker index to the value sent to the server: 0 gives male and anything
                // else gives female. The Portuguese label goes only on the button text.
                if (np.getValue() == 0) {
                    gender = "male";
                } else {
                    gender = "female";
                }
                btnTextGender.setText("sexo: " + array[np.getValue()]);
                // Clears the error that verifyFields may have set while no gender was chosen.
                btnTextGender.setError(null);
                dialog.dismiss();
            }
        });

        dialog.show();

    }
}
