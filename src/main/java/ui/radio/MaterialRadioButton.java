package ui.radio;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.R;

import com.google.android.material.color.MaterialColors;

import com.google.android.material.resources.MaterialResources;

import com.google.android.material.internal.ThemeEnforcement;

import com.google.android.material.theme.overlay.MaterialThemeOverlay;

/**
 * A class that extends {@link AppCompatRadioButton} and can tint its button with colors derived
 * from the {@code colorControlActivated}, {@code colorOnSurface} and {@code colorSurface} theme
 * attributes.
 *
 * <p>When {@link #setUseMaterialThemeColors} is {@code true}, this class will set the button tint
 * of the {@link MaterialRadioButton} to a ColorStateList that implements the following logic:
 *
 * <ul>
 *   <li>Returns the color mapped by the {@code colorControlActivated} attribute, layered over
 *       {@code colorSurface}, when the button is enabled and checked.
 *   <li>Returns the color mapped by the {@code colorOnSurface} attribute at 54% opacity, layered
 *       over {@code colorSurface}, when the button is enabled and unchecked.
 *   <li>Returns the color mapped by the {@code colorOnSurface} attribute at 38% opacity, layered
 *       over {@code colorSurface}, when the button is disabled.
 * </ul>
 */
public class MaterialRadioButton extends AppCompatRadioButton {

  /**
   * Default style used when the theme sets no radioButtonStyle.
   */
  private static final int DEF_STYLE_RES = com.quarilix.R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
  /**
   * Row i pairs with colors[i], and ColorStateList takes the first matching row, so order matters:
   * enabled checked, enabled unchecked, disabled checked, disabled unchecked.
   */
  public static final int[][] STATE_TINT_STATES = new int[][] {
    new int[] { android.R.attr.state_enabled, android.R.attr.state_checked },
    new int[] { android.R.attr.state_enabled, -android.R.attr.state_checked },
    new int[] { -android.R.attr.state_enabled, android.R.attr.state_checked },
    new int[] { -android.R.attr.state_enabled, -android.R.attr.state_checked }
  };

  public ColorStateList materialTintList;
  public boolean useMaterialThemeColors;

  public MaterialRadioButton(Context context, AttributeSet attrs) {
    // Context is wrapped with the theme overlay before super, and getContext() is re-read so
    // attributes resolve against the overlay.
    super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, DEF_STYLE_RES), attrs, R.attr.radioButtonStyle);
    context = getContext();
    TypedArray attributes =
        ThemeEnforcement.obtainStyledAttributes(
            context,
            attrs,
            R.styleable.MaterialRadioButton,
            R.attr.radioButtonStyle,
            DEF_STYLE_RES);
    // A tint set in XML stays, and later blocks the theme colors in onAttachedToWindow.
    if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      setButtonTintList(MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialRadioButton_buttonTint));
    }

    // Theme colors are off unless the attribute asks for them.
    useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    attributes.recycle();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An existing tint wins over theme colors.
    if (useMaterialThemeColors && getButtonTintList() == null) {
      setUseMaterialThemeColors(true);
    }
  }

  /** Sets whether the {@link MaterialRadioButton} should use the Material theme's color palette. */
  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false clears the tint entirely, including one set in XML.
    setButtonTintList(useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // Built once and cached; later theme changes are not picked up.
    if (materialTintList == null) {
      int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
      int colorOnSurface = MaterialColors.getColor(this, com.quarilix.R.attr.colorOnSurface);
      int colorSurface = MaterialColors.getColor(this, com.quarilix.R.attr.colorSurface);
      int[][] states = STATE_TINT_STATES;
      int[] colors = new int[states.length];
      // Fraction 1 keeps colorControlActivated fully opaque over the surface; this is the enabled
      // checked color despite the name.
      int disabledColor = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
      colors[0] = disabledColor;
      // Enabled unchecked: 54% onSurface over surface, e.g. opaque black over white gives about
      // 117 per channel.
      colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
      // Disabled uses 38% whether checked or not.
      colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
      materialTintList = new ColorStateList(states, colors);
    }

    return materialTintList;
  }
}
