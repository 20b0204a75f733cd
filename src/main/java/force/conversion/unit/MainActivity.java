/*
 * Converts a number typed by the user between two units chosen in spinners, by multiplying it by a
 * factor from a table picked by the source unit. The screen also carries banner and interstitial
 * ads and copy, share, rate and feedback actions. onCreate wires the views and listeners. The text
 * watcher recomputes on each edit with six fixed decimals, while onItemSelected recomputes when a
 * spinner changes and gets its decimal count from calculoDecimales. Both paths read the spinner
 * positions and the input text directly and write the shared fields valor, convertir and
 * resultado1 and the resultado view. Copy, share and menu send rebuild the message in cuerpo from
 * what is on screen at that moment.
 */
package force.conversion.unit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.snackbar.Snackbar;

/**
 * Acts as its own spinner listener, so one onItemSelected call serves both spinners; it ignores
 * which spinner fired and re-reads both positions each time.
 */
public class MainActivity extends AppCompatActivity  implements AdapterView.OnItemSelectedListener{

    /**
     * valor holds the raw input text of the last conversion, and resultado1 holds the formatted
     * result just written to the resultado view; both are overwritten by the text watcher and by
     * onItemSelected.
     */
    protected String valor, selection,resultado1;
    protected int position;
    /**
     * Product of the parsed input and the chosen factor, kept between calls only as a field; each
     * conversion overwrites it before formatting.
     */
    protected double convertir;
    Spinner spinner1,spinner2;
    InterstitialAd mInterstitialAd;
    /**
     * Position both spinners start on and return to on refresh; every conversion path treats
     * position 0 as "no unit chosen" and shows the placeholder result instead of converting.
     */
    public final static int DEFAULT_POSITION= 0;
    /**
     * One adapter backs both spinners, so the same position means the same unit in each, which is
     * what lets one factor table be indexed by the destination position.
     */
    protected ArrayAdapter<CharSequence> adapter;
    EditText value;
    TextView unidades,resultado;
    String getstring;
    ImageButton copyCalculoForce,shareCalculoForce,refreshCalculoForce;
    /**
     * cuerpo is the message body, rebuilt right before each copy, share or send so it matches the
     * current input, units and result.
     */
    String url,cuerpo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The ads SDK is initialised before any ad view or interstitial loads a request.
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Only one interstitial object exists; the close listener below reloads it, so after each
        // display a new ad starts loading for the next showInterstitial call.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        // The first load is requested here. The show call right after it does nothing unless an ad
        // is already loaded, because showInterstitial checks isLoaded first.
        requestNewInterstitial();
        showInterstitial();


        copyCalculoForce=findViewById(R.id.copyCalculoForce);
        shareCalculoForce=findViewById(R.id.shareCalculoForce);
        refreshCalculoForce=findViewById(R.id.refreshCalculoForce);
        spinner1=findViewById(R.id.spinner1);
        spinner2=findViewById(R.id.spinner2);
        value=findViewById(R.id.value);
        unidades=findViewById(R.id.unidades);
        resultado=findViewById(R.id.resultado);
        // Unit names come from the string array resource, and their order defines the positions
        // used as switch cases and table indexes below.
        adapter = ArrayAdapter.createFromResource(this, R.array.Games,R.layout.spinner_item_selected);
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner1.setAdapter(adapter);
        // Both spinners start on the placeholder position, so no conversion runs until the user
        // picks real units.
        spinner1.setSelection(DEFAULT_POSITION);
        spinner1.setOnItemSelectedListener(this);
        spinner2.setAdapter(adapter);
        spinner2.setSelection(DEFAULT_POSITION);
        spinner2.setOnItemSelectedListener(this);
        // Recomputes on every edit of the input field; only afterTextChanged does work, and it
        // formats with a fixed "%.6f" rather than calculoDecimales.
        value.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // An empty field resets the result to the placeholder string without parsing, so
                // deleting the last digit never reaches Double.valueOf.
                if(value.getText().toString().length() == 0){
                    resultado.setText(R.string.result);
                } else {
                    int origen=spinner1.getSelectedItemPosition(),destino=spinner2.getSelectedItemPosition();
                    // With no source unit chosen, the result is reset and the user is asked to
                    // select one, so the switch below only sees positions of 1 and above.
                    if(origen <= 0){
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }else{
                        // Parsing happens inside each case, so text such as "-" or "." throws
                        // NumberFormatException there, and the catch shows the invalid-value toast
                        // and leaves the previous result on screen.
                        valor=value.getText().toString();
                        switch (origen){
                            case 0:
                                try {
                                    resultado.setText(R.string.result);
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 1:
                                try {
                                    // Row of factors for source position 1, indexed by destination
                                    // position minus one. The entry at the source's own index is
                                    // 1.0, so converting a unit to itself returns the input; the
                                    // same holds for each row below.
                                    Double factores[]= {1.0, 1000.0, 1000000.0, 224.8 , 112.4 , 224800.0 , 3597000.0 ,102000.0 ,102000.0 ,102000.0};
                                    // Destination position 0 is the placeholder, so the index
                                    // destino-1 is only taken when it is at least 0.
                                    if(destino > 0){
                                        // Example: input "2" with destination position 2 uses
                                        // factores[1] = 1000.0, giving 2000.0.
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        // String.format uses the default locale, so the decimal
                                        // separator follows the device setting; 2000.0 becomes
                                        // "2000.000000" under a point-separated locale.
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 2:
                                try {
                                    // Source position 2; same lookup as above, e.g. input "5" to
                                    // destination 1 gives 5 * 0.001 = 0.005, shown as "0.005000".
                                    Double factores[]= {0.001, 1.0, 1000.0, 0.2248 , 0.1124 , 224.8 , 3597.0 ,101.972 ,101.972 ,101.972};
                                    if(destino > 0){
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 3:
                                try {
                                    Double factores[]= {0.000001, 0.001, 1.0, 0.0002248 , 0.0001124 , 0.2248 , 3.597 ,0.102 ,0.102 ,0.102};
                                    if(destino > 0){
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 4:
                                try {
                                    // Source position 4; destination 5 uses factores[4] = 0.5, so
                                    // input "10" gives 5.0.
                                    Double factores[]= {0.004448, 4.448, 4448.0,1.0 , 0.5 , 1000.0 ,16000.0 ,453.6 ,453.6 ,453.6};
                                    if(destino > 0){
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 5:
                                try {
                                    Double factores[]= {0.008896, 8.896, 8896.0,2.0 , 1.0 , 2000.0 ,32000.0 ,907.2 ,907.2 ,907.2};
                                    if(destino > 0){
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 6:
                                try {
                                    Double factores[]= {0.000004448, 0.004448, 4.448,0.001 , 0.0005 , 1.0 ,16.0 ,0.4536 ,0.4536 ,0.4536};
                                    if(destino > 0){
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 7:
                                try {
                                    Double factores[]= {0.000000278, 0.000278, 0.278,0.0000625 , 0.00003125 , 0.0625 ,1.0 ,0.02835 ,0.02835 ,0.02835};
                                    if(destino > 0){
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 8:
                                try {
                                    Double factores[]= {0.000009807, 0.009807, 9.807,0.002205 , 0.001102 , 2.205 ,35.27 ,1.0 ,1.0 ,1.0};
                                    if(destino > 0){
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            // Source positions 8, 9 and 10 use identical rows, so they convert the
                            // same way to every destination.
                            case 9:
                                try {
                                    Double factores[]= {0.000009807, 0.009807, 9.807,0.002205 , 0.001102 , 2.205 ,35.27 ,1.0 ,1.0 ,1.0};
                                    if(destino > 0){
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;
                            case 10:
                                try {
                                    Double factores[]= {0.000009807, 0.009807, 9.807,0.002205 , 0.001102 , 2.205 ,35.27 ,1.0 ,1.0 ,1.0};
                                    if(destino > 0){
                                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                                        resultado1 = String.format("%.6f",  convertir);
                                        resultado.setText(resultado1);
                                    }else {
                                        resultado.setText(R.string.result);
                                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                                    }
                                } catch(NumberFormatException nfe){
                                    Toast.makeText(getBaseContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                                }
                                break;

                            // Source positions above 10 reach this branch, and the result text
                            // keeps whatever was shown before the edit.
                            default:
                                break;
                        }
                    }
                }
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.equals("")){
                }
            }
        });

        // The copy button shows an interstitial if one is ready, then places the current input,
        // both unit names and the shown result on the clipboard.
        copyCalculoForce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                // The message is built as "<input> <source unit> to <destination unit> is
                // <result>", e.g. "2 ... to ... is 2000.000000", using whatever text the result
                // view holds, even the placeholder.
                cuerpo = value.getText().toString()+" "+spinner1.getSelectedItem().toString()+" to "+spinner2.getSelectedItem().toString()+" is "+resultado.getText().toString();
                Snackbar.make(v, "result copied", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
                // The clipboard service is cast to the android.text variant imported above, which
                // exposes setText for plain text.
                ClipboardManager clipboard = (ClipboardManager) MainActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(cuerpo);
            }
        });

        // The share button sends the same message format as copy through sendEmail, with an empty
        // recipient so the user picks one in the mail app.
        shareCalculoForce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInterstitial();
                cuerpo = value.getText().toString()+" "+spinner1.getSelectedItem().toString()+" to "+spinner2.getSelectedItem().toString()+" is "+resultado.getText().toString();
                MainActivity.sendEmail(MainActivity.this,"","Convert - Send result",cuerpo);
            }
        });

        // Resets the screen to its starting state: empty input, placeholder units on both
        // spinners.
        refreshCalculoForce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resultado.setText("");
                // Clearing the input fires the text watcher, which sees length 0 and writes the
                // placeholder result string over the empty text set just above.
                value.setText("");
                // If the selection actually changes, the spinner reports it to onItemSelected,
                // which with source position 0 writes "Result".
                spinner1.setSelection(DEFAULT_POSITION);
                spinner2.setSelection(DEFAULT_POSITION);
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true so the framework stops there; any other id falls through
        // to the superclass.
        int id = item.getItemId();

        // Shows the about layout inside a dialog whose OK button only dismisses it.
        if (id == R.id.about) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
            LayoutInflater li = getLayoutInflater();
            View v = li.inflate(R.layout.alert_dialog_with_imageview, null);
            dialog.setPositiveButton("OK",null);
            dialog.setView(v);
            dialog.show();
            return true;
        }else if(id==R.id.calificar){
            // Opens the app's store page through the market scheme, built from this package's
            // name.
            Uri uri = Uri.parse("market://details?id=" + getBaseContext().getPackageName());
            Intent rate = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(rate);
            }catch (ActivityNotFoundException e) {
                // When no installed app handles the market scheme, ActivityNotFoundException is
                // caught and the same page is opened as a web address instead.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id="
                                + getBaseContext().getPackageName())));
            }
            return true;
        }else if(id==R.id.send){
            // Same message and recipient rule as the share button, reached from the menu.
            showInterstitial();
            cuerpo = value.getText().toString()+" "+spinner1.getSelectedItem().toString()+" to "+spinner2.getSelectedItem().toString()+" is "+resultado.getText().toString();
            MainActivity.sendEmail(MainActivity.this,"","Convert - Send result",cuerpo);
            return true;
        }else if(id==R.id.sendMy){
            showInterstitial();
            // Feedback mail uses a fixed starter body and a fixed recipient and subject rather
            // than the conversion message.
            cuerpo="My opinion on this App is ...";
            MainActivity.sendEmail(MainActivity.this,"feedback@developer.example","Torque Converter Units",cuerpo);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Required by the listener interface; clearing the selection changes nothing on screen.
     */
    public void onNothingSelected(AdapterView<?> arg0) {
    }

    /**
     * Recomputes the conversion when either spinner changes, using the current input text. Unlike
     * the text watcher it does not check for empty input, so an empty field reaches
     * Double.valueOf, which throws NumberFormatException and shows the invalid-value toast.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
        // Views are looked up again on each call, so the fields refer to the same spinners as
        // those set in onCreate.
        spinner1=findViewById(R.id.spinner1);
        spinner2=findViewById(R.id.spinner2);
        // Both positions are read from the spinners rather than from pos, so the result is the
        // same whichever spinner triggered the call.
        int origen=spinner1.getSelectedItemPosition(),destino=spinner2.getSelectedItemPosition();
        valor=value.getText().toString();
        switch (origen){
            // With source position 0 the result is reset to the literal "Result" rather than the
            // string resource used elsewhere.
            case 0:
                try {
                    resultado.setText("Result");
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                try {
                    // Rows in this handler are the text watcher's rows for the same source unit.
                    // The same spinner adapter feeds both handlers, so each table must
                    // have at least as many entries as there are non-zero positions in the
                    // spinner.
                    Double factores[]= {1.0, 1000.0, 1000000.0, 224.8 , 112.4 , 224800.0 , 3597000.0 ,102000.0 ,102000.0 ,102000.0};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        // calculoDecimales picks the format from the value itself; e.g. 2000.0
                        // gets "%.3f" and shows "2000.000", while the text watcher would show
                        // "2000.000000".
                        resultado1 = String.format(calculoDecimales(convertir),  convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                try {
                    Double factores[]= {0.001, 1.0, 1000.0, 0.2248 , 0.1124 , 224.8 , 3597.0 ,101.972 ,101.972 ,101.972};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir),  convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 3:
                try {
                    Double factores[]= {0.000001, 0.001, 1.0, 0.0002248 , 0.0001124 , 0.2248 , 3.597 ,0.102 ,0.102 ,0.102};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir),  convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 4:
                try {
                    Double factores[]= {0.004448, 4.448, 4448.0,1.0 , 0.5 , 1000.0 ,16000.0 ,453.6 ,453.6 ,453.6};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir), convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 5:
                try {
                    Double factores[]= {0.008896, 8.896, 8896.0,2.0 , 1.0 , 2000.0 ,32000.0 ,907.2 ,907.2 ,907.2};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir),  convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 6:
                try {
                    Double factores[]= {0.000004448, 0.004448, 4.448,0.001 , 0.0005 , 1.0 ,16.0 ,0.4536 ,0.4536 ,0.4536};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir), convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 7:
                try {
                    Double factores[]= {0.000000278, 0.000278, 0.278,0.0000625 , 0.00003125 , 0.0625 ,1.0 ,0.02835 ,0.02835 ,0.02835};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir),  convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 8:
                try {
                    Double factores[]= {0.000009807, 0.009807, 9.807,0.002205 , 0.001102 , 2.205 ,35.27 ,1.0 ,1.0 ,1.0};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir),  convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 9:
                try {
                    Double factores[]= {0.000009807, 0.009807, 9.807,0.002205 , 0.001102 , 2.205 ,35.27 ,1.0 ,1.0 ,1.0};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir), convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            case 10:
                try {
                    Double factores[]= {0.000009807, 0.009807, 9.807,0.002205 , 0.001102 , 2.205 ,35.27 ,1.0 ,1.0 ,1.0};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir),  convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;
            // Source position 11 is handled only here, with an eleven-entry row; its own index,
            // 10, holds 1.0.
            case 11:
                try {
                    Double factores[]= {293.1, 1055.0, 1055000.0, 1055000000.0 , 252.0 , 252000.0 , 252000000.0 ,108300000.0 ,6.585E27 ,1000000.0 ,1.0};
                    if(destino > 0){
                        convertir = (Double.valueOf(valor)*factores[destino-1]);
                        resultado1 = String.format(calculoDecimales(convertir),  convertir);
                        resultado.setText(resultado1);
                    }else {
                        resultado.setText(R.string.result);
                        Toast.makeText(getBaseContext(), R.string.seleccionar, Toast.LENGTH_LONG).show();
                    }
                } catch(NumberFormatException nfe){
                    Toast.makeText(view.getContext(), R.string.valorvalido, Toast.LENGTH_LONG).show();
                }
                break;

            // Positions outside 0 to 11 leave the result text unchanged.
            default:
                break;
        }
    }

    /**
     * Called before copy, share, send and feedback and in onStart; it shows an ad only when the
     * null check and isLoaded both pass, and otherwise returns without waiting.
     */
    private void showInterstitial() {
        // Show the ad if it's ready.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Builds a fresh request each time; it is called at startup and from onAdClosed, so a new ad
     * starts loading after each one is closed.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                // Add a test device to show Test Ads
                .addTestDevice("ca-app-pub-0000000000000000/1111111111")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Each time the activity becomes visible a loaded interstitial is shown, including after
     * returning from the mail chooser or the store.
     */
    @Override
    public void onStart() {
        super.onStart();
        showInterstitial();
    }

    /**
     * Static helper that any activity can call to open a mail chooser; email becomes a one-element
     * recipient array, so an empty string still yields one (empty) entry.
     */
    public static void sendEmail(Activity activity, String email, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // Wrapping the intent in a chooser makes the system list every app that accepts
        // ACTION_SEND with this type, titled by the given string.
        activity.startActivity(Intent.createChooser(intent, "Send an mail"));
    }

    /**
     * Opens the given address in whatever activity handles ACTION_VIEW for it, started from the
     * passed activity.
     */
    public static void navegateToUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }

    /**
     * Chooses a format string from the length of the fractional remainder's decimal text.
     * Examples: 2.0 leaves 0.0, whose text "0.0" has 3 characters, giving "%.3f". 2.25 leaves
     * "0.25" (4 characters) and 3.125 leaves "0.125" (5), both keeping "%.5f". 0.1234 (6
     * characters) gives "%.7f".
     */
    public static String calculoDecimales(double decimales) {
        // Math.round rounds halves up, so 2.5 rounds to 3 and leaves a remainder of -0.5; its text
        // "-0.5" has 4 characters, because the minus sign counts toward the length.
        double enteros = Math.round(decimales);
        double calculo = decimales - enteros;
        String resultado="%.5f";

        // Lengths come from Double.toString, so very small remainders appear in exponent form,
        // e.g. 1.0E-4 is "1.0E-4" with 6 characters, which selects "%.7f".
        if(Double.toString(calculo).length() <= 3){
            resultado="%.3f";
        }else if(Double.toString(calculo).length() > 5){
            if(Double.toString(calculo).length() <= 7) {
                resultado = "%.7f";
            }else if(Double.toString(calculo).length() <= 9){
                resultado = "%.9f";
            }
        }
        // The caller passes the returned pattern to String.format, so it must stay a single %f
        // conversion taking one double argument.
        return resultado;
    }

}
