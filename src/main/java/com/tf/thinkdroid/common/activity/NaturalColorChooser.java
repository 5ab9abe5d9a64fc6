/*
 * Lets the user pick a color from a hue/saturation palette plus brightness and transparency seek
 * bars, and returns the ARGB value in the "color" extra when OK is pressed. The HSPalette view
 * calls setHS, and the seek bars reach setL and setAlpha through onProgressChanged. Each setter
 * writes into the shared hsl array or the alpha field, then calls updatePreview, which rebuilds
 * color and repaints the preview. On OK, the palette position and bar progress go to default
 * shared preferences, and initValues reads them back on a fresh start. Instance state carries hsl,
 * alpha, color and the palette position across recreation.
 */
package com.tf.thinkdroid.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tf.base.Fragile;
import com.tf.common.util.TFColorUtils;
import com.tf.thinkdroid.common.R;

import java.text.NumberFormat;

public class NaturalColorChooser extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, Fragile {
    
    /**
     * Palette size in density-independent units; onCreate multiplies these by display density, so
     * 200 at density 1.5 becomes 300 pixels.
     */
    private static final int PALETTE_WIDTH = 200;
    private static final int PALETTE_HEIGHT = 180;
    
    /**
     * When this extra is false, onCreate hides the transparency bar and its label; if the extra is
     * missing it counts as true.
     */
    public static final String EXTRA_USE_TRANSPARENCY = "transparency"; // boolean
    
    /**
     * Keys under which onClick stores the last palette position and bar progress, read back by
     * initValues on a fresh start.
     */
    private static final String PREF_KEY_LAST_X = "natural_color_chooser_pref_key_last_x";
    private static final String PREF_KEY_LAST_Y = "natural_color_chooser_pref_key_last_y";
    private static final String PREF_KEY_LAST_BRIGHTNESS = "natural_color_chooser_pref_key_last_brightness";
    private static final String PREF_KEY_LAST_TRANSPARENCY = "natural_color_chooser_pref_key_last_transparency";

    /**
     * The width of the palette
     */
    private int width;

    /**
     * The height of the palette
     */
    private int height;

    /**
     * The hue/saturation palette
     */
    private HSPalette hsPalette;

    /**
     * Shows the current color
     */
    private View preview;

    /**
     * The text to indicate the current brightness value
     */
    private TextView lightnessProgressText;

    /**
     * The text to indicate the transparency value
     */
    private TextView transparencyProgressText;

    /**
     * The seek bar for brightness
     */
    private SeekBar lightnessBar;

    /**
     * The seek bar for transparency
     */
    private SeekBar transparencyBar;

    /**
     * The current color
     */
    private int color;

    /**
     * The current alpha value
     */
    private int alpha = 255;   // 0-255

    /**
     * The current HSL values (hue, saturation, lightness)
     */
    private float[] hsl = new float[3];

    /**
     * Initialize the values of this dialog with the preference values
     */
    private void initValues() {

        // Needs hsPalette and all views already assigned, which is why onCreate calls this only
        // after creating the palette.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        float lastX = prefs.getFloat(PREF_KEY_LAST_X, 0.0f);
        // Both coordinates default to 0 when nothing has been saved yet.
        float lastY = prefs.getFloat(PREF_KEY_LAST_Y, 0.0f);
        
        hsPalette.setXY(lastX, lastY);
        
        // Labels start at a formatted 0%; the setProgress calls below overwrite them through
        // onProgressChanged whenever the progress value actually changes.
        String percent = NumberFormat.getPercentInstance().format(0.00);
        lightnessProgressText.setText(getString(R.string.brigthness)+" (" + percent + ")");
        transparencyProgressText.setText(getString(R.string.transparency)+" (" + percent + ")");

        // Defaults are brightness 50 and transparency 0, and transparency 0 maps to alpha 255,
        // fully opaque.
        lightnessBar.setProgress(prefs.getInt(PREF_KEY_LAST_BRIGHTNESS, 50));
        transparencyBar.setProgress(prefs.getInt(PREF_KEY_LAST_TRANSPARENCY, 0));
    }

    /**
     * Set the alpha value
     */
    private void setAlpha(int a) {
        alpha = a;
        updatePreview();
    }

    /**
     * Set the brightness value
     */
    private void setL(float l) {
        hsl[2] = l;
        updatePreview();
    }

    /**
     * Set the HS value
     */
    void setHS(float h, float s) {
        hsl[0] = h;
        hsl[1] = s;
        updatePreview();
    }

    /**
     * Update the preview view with the current color
     */
    private void updatePreview() {

        // Only the red, green and blue channels of the converted value are kept; the alpha field
        // supplies the alpha channel.
        int rgb = TFColorUtils.HSL2RGB(hsl);
        int r = Color.red(rgb);
        int g = Color.green(rgb);
        int b = Color.blue(rgb);

        color = Color.argb(alpha, r, g, b);

        GradientDrawable drawable = (GradientDrawable)getResources().getDrawable(R.drawable.shape_rect_color_preview);
        drawable.setColor(color);
        // A zero corner radius gives the preview square corners.
        drawable.setCornerRadius(0);
        preview.setBackgroundDrawable(drawable);
        preview.invalidate();
    }

    @Override
    public void onClick(View v) {
        
        // Only the OK button is handled; clicks on any other view do nothing.
        if (v.getId() == R.id.ok) {
            
            Intent result = new Intent();
            result.putExtra("color", color);
            
            setResult(RESULT_OK, result);
            
            // When this activity is hosted inside a parent activity, the result is set on the
            // parent too, so the parent's caller also receives the color.
            Activity p = getParent();
            if (p != null) {
                p.setResult(RESULT_OK, result);
            }
            
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor e = prefs.edit();

            e.putFloat(PREF_KEY_LAST_X, (float)hsPalette.x);
            e.putFloat(PREF_KEY_LAST_Y, (float)hsPalette.y);
            e.putInt(PREF_KEY_LAST_BRIGHTNESS, lightnessBar.getProgress());
            e.putInt(PREF_KEY_LAST_TRANSPARENCY, transparencyBar.getProgress());
            
            // commit writes synchronously, so the values are stored before finish runs.
            e.commit();
            
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.colorchooser_natural);

        preview = findViewById(R.id.preview);
        lightnessProgressText = (TextView)findViewById(R.id.lightness_text);
        transparencyProgressText = (TextView)findViewById(R.id.transparency_text);
        lightnessBar = (SeekBar)findViewById(R.id.lightness_bar);
        lightnessBar.setOnSeekBarChangeListener(this);
        transparencyBar = (SeekBar)findViewById(R.id.transparency_bar);
        transparencyBar.setOnSeekBarChangeListener(this);

        Button ok = (Button)findViewById(R.id.ok);
        ok.setOnClickListener(this);

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        float density = metrics.density;
        
        width = (int)(PALETTE_WIDTH * density);
        height = (int)(PALETTE_HEIGHT * density);

        // A fresh start loads persisted values through initValues. On recreation the palette is
        // built without them, and onRestoreInstanceState later supplies hsl, alpha and the palette
        // position.
        if (savedInstanceState == null) {
            hsPalette = new HSPalette(this, this, width, height);
            initValues();
        } else {
            savedInstanceState.getParcelable("bitmap");
            hsPalette = new HSPalette(this, this, width, height);
        }

        ViewGroup paletteArea = (ViewGroup)findViewById(R.id.palette_area);
        paletteArea.addView(hsPalette);
        
        Intent intent = getIntent();
        if (intent != null) {
            // Transparency controls stay visible unless the caller explicitly passes false.
            boolean useTransparency = intent.getBooleanExtra(EXTRA_USE_TRANSPARENCY, true);
            if( !useTransparency ) {
                transparencyProgressText.setVisibility(View.GONE);
                transparencyBar.setVisibility(View.GONE);
            }
        }
        
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        
        int id = seekBar.getId();

        final float value = (float)progress;
        
        // The label always shows progress/100, whatever the bar's maximum is; progress 50 shows as
        // 50%.
        String percent = NumberFormat.getPercentInstance().format(value/100);

        // Any bar other than the lightness bar is treated as the transparency bar.
        if (id == R.id.lightness_bar) {            
            lightnessProgressText.setText(getString(R.string.brigthness)+" (" + percent + ")");            
            
            // Lightness is the progress divided by the bar's maximum, so 50 of 100 gives 0.5.
            float l = 1.0f * value / lightnessBar.getMax();
            setL(l);

        } else {
            transparencyProgressText.setText(getString(R.string.transparency)+" (" + percent + ")");
            
            // the transparency bar values represent the opposite direction.
            int a = 255 - Math.round(value * 255 / transparencyBar.getMax());
            // Transparency is inverted into alpha: progress 0 gives 255, 100 of 100 gives 0, and
            // 30 gives 255 - round(76.5) = 178.
            setAlpha(a);
        }
        
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if (savedInstanceState != null) {
            // The restored values replace the current color, the whole hsl array and alpha.
            int c = savedInstanceState.getInt("color");

            color = c;
            hsl = savedInstanceState.getFloatArray("hsl");
            alpha = savedInstanceState.getInt("alpha");

            hsPalette.x = savedInstanceState.getFloat("x");
            hsPalette.y = savedInstanceState.getFloat("y");

            // The palette is redrawn at the restored position, and updatePreview rebuilds color
            // from the restored hsl and alpha.
            hsPalette.invalidate();
            updatePreview();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // These keys must match the ones read in onRestoreInstanceState.
        outState.putFloatArray("hsl", hsl);
        outState.putInt("alpha", alpha);
        outState.putInt("color", color);
        outState.putFloat("x", hsPalette.x);
        outState.putFloat("y", hsPalette.y);
        outState.putParcelable("bitmap", hsPalette.bitmap);
    }

}
