/*
 * Holds typed references to the views of a screen: six card sections, twenty dividers, three
 * icons, 35 text views, 16 LinearLayout rows, three spinners and 17 switches. A subclass hands
 * every view to the single constructor. The constructor passes the binding component, root and
 * field count to ViewDataBinding and then stores each view. Field numbers do not always match
 * parameter numbers, so the assignments in the constructor alone decide which view a field refers
 * to.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.pelbenix.messenger.components.CustomSpinner;
import com.pelbenix.messenger.components.CustomSwitch;
import com.pelbenix.messenger.components.CustomTextView;

/**
 * Declared abstract, so ViewDataBinding's abstract binding methods are left to a subclass, which
 * is also what calls the constructor.
 */
public abstract class NotificationSettingsBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardSection1;
    @NonNull
    public final CardView cardSection2;
    @NonNull
    public final CardView cardSection3;
    @NonNull
    public final CardView cardSection4;
    @NonNull
    public final CardView cardSection5;
    @NonNull
    public final CardView cardSection6;
    /**
     * Fields are declared in string order of their names, so dividerView10 to dividerView19 sit
     * between dividerView1 and dividerView2; declaration order has no effect on which view a field
     * receives.
     */
    @NonNull
    public final View dividerView1;
    @NonNull
    public final View dividerView10;
    @NonNull
    public final View dividerView11;
    @NonNull
    public final View dividerView12;
    @NonNull
    public final View dividerView13;
    @NonNull
    public final View dividerView14;
    @NonNull
    public final View dividerView15;
    @NonNull
    public final View dividerView16;
    @NonNull
    public final View dividerView17;
    @NonNull
    public final View dividerView18;
    @NonNull
    public final View dividerView19;
    @NonNull
    public final View dividerView2;
    @NonNull
    public final View dividerView20;
    @NonNull
    public final View dividerView3;
    @NonNull
    public final View dividerView4;
    @NonNull
    public final View dividerView5;
    @NonNull
    public final View dividerView6;
    @NonNull
    public final View dividerView7;
    @NonNull
    public final View dividerView8;
    @NonNull
    public final View dividerView9;
    /**
     * The three icons come from imageView, imageView2 and imageView3, in that order.
     */
    @NonNull
    public final ImageView iconImage1;
    @NonNull
    public final ImageView iconImage2;
    @NonNull
    public final ImageView iconImage3;
    /**
     * Text fields come from two separate runs of parameters: textItem1 to textItem3 from before
     * the LinearLayouts, and textItem4 onward from the very end of the list.
     */
    @NonNull
    public final CustomTextView textItem1;
    @NonNull
    public final CustomTextView textItem10;
    @NonNull
    public final CustomTextView textItem11;
    @NonNull
    public final CustomTextView textItem12;
    @NonNull
    public final CustomTextView textItem13;
    @NonNull
    public final CustomTextView textItem14;
    @NonNull
    public final CustomTextView textItem15;
    @NonNull
    public final CustomTextView textItem16;
    @NonNull
    public final CustomTextView textItem17;
    @NonNull
    public final CustomTextView textItem18;
    @NonNull
    public final CustomTextView textItem19;
    @NonNull
    public final CustomTextView textItem2;
    @NonNull
    public final CustomTextView textItem20;
    @NonNull
    public final CustomTextView textItem21;
    @NonNull
    public final CustomTextView textItem22;
    @NonNull
    public final CustomTextView textItem23;
    @NonNull
    public final CustomTextView textItem24;
    @NonNull
    public final CustomTextView textItem25;
    @NonNull
    public final CustomTextView textItem26;
    @NonNull
    public final CustomTextView textItem27;
    @NonNull
    public final CustomTextView textItem28;
    @NonNull
    public final CustomTextView textItem29;
    @NonNull
    public final CustomTextView textItem3;
    @NonNull
    public final CustomTextView textItem30;
    @NonNull
    public final CustomTextView textItem31;
    @NonNull
    public final CustomTextView textItem32;
    @NonNull
    public final CustomTextView textItem33;
    @NonNull
    public final CustomTextView textItem34;
    @NonNull
    public final CustomTextView textItem35;
    @NonNull
    public final CustomTextView textItem4;
    @NonNull
    public final CustomTextView textItem5;
    @NonNull
    public final CustomTextView textItem6;
    @NonNull
    public final CustomTextView textItem7;
    @NonNull
    public final CustomTextView textItem8;
    @NonNull
    public final CustomTextView textItem9;
    /**
     * All rows share the LinearLayout type, so a wrong pairing in the constructor still compiles
     * and only shows up at run time as another row being changed.
     */
    @NonNull
    public final LinearLayout rowLayout1;
    @NonNull
    public final LinearLayout rowLayout10;
    @NonNull
    public final LinearLayout rowLayout11;
    @NonNull
    public final LinearLayout rowLayout12;
    @NonNull
    public final LinearLayout rowLayout13;
    @NonNull
    public final LinearLayout rowLayout14;
    @NonNull
    public final LinearLayout rowLayout15;
    @NonNull
    public final LinearLayout rowLayout16;
    @NonNull
    public final LinearLayout rowLayout2;
    @NonNull
    public final LinearLayout rowLayout3;
    @NonNull
    public final LinearLayout rowLayout4;
    @NonNull
    public final LinearLayout rowLayout5;
    @NonNull
    public final LinearLayout rowLayout6;
    @NonNull
    public final LinearLayout rowLayout7;
    @NonNull
    public final LinearLayout rowLayout8;
    @NonNull
    public final LinearLayout rowLayout9;
    /**
     * spinnerOption1 to spinnerOption3 take customSpinner, customSpinner2 and customSpinner3 in
     * order.
     */
    @NonNull
    public final CustomSpinner spinnerOption1;
    @NonNull
    public final CustomSpinner spinnerOption2;
    @NonNull
    public final CustomSpinner spinnerOption3;
    /**
     * Switch fields are paired with parameters whose numbers run ahead of theirs. Like the rows,
     * they share one type, so a misplaced assignment compiles and binds the wrong switch.
     */
    @NonNull
    public final CustomSwitch switchOption1;
    @NonNull
    public final CustomSwitch switchOption10;
    @NonNull
    public final CustomSwitch switchOption11;
    @NonNull
    public final CustomSwitch switchOption12;
    @NonNull
    public final CustomSwitch switchOption13;
    @NonNull
    public final CustomSwitch switchOption14;
    @NonNull
    public final CustomSwitch switchOption15;
    @NonNull
    public final CustomSwitch switchOption16;
    @NonNull
    public final CustomSwitch switchOption17;
    @NonNull
    public final CustomSwitch switchOption2;
    @NonNull
    public final CustomSwitch switchOption3;
    @NonNull
    public final CustomSwitch switchOption4;
    @NonNull
    public final CustomSwitch switchOption5;
    @NonNull
    public final CustomSwitch switchOption6;
    @NonNull
    public final CustomSwitch switchOption7;
    @NonNull
    public final CustomSwitch switchOption8;
    @NonNull
    public final CustomSwitch switchOption9;

    /**
     * Parameters come grouped by type: cards, dividers, icons, three text views, LinearLayouts,
     * spinners, switches, then the remaining 32 text views. Callers must keep this exact order,
     * because neighbours share a type and a shifted argument still compiles.
     */
    public NotificationSettingsBinding(Object obj, View view, int i, CardView cardView, CardView cardView2, CardView cardView3, CardView cardView4, CardView cardView5, CardView cardView6, View view2, View view3, View view4, View view5, View view6, View view7, View view8, View view9, View view10, View view11, View view12, View view13, View view14, View view15, View view16, View view17, View view18, View view19, View view20, View view21, ImageView imageView, ImageView imageView2, ImageView imageView3, CustomTextView customTextView, CustomTextView customTextView2, CustomTextView customTextView3, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, LinearLayout linearLayout6, LinearLayout linearLayout7, LinearLayout linearLayout8, LinearLayout linearLayout9, LinearLayout linearLayout10, LinearLayout linearLayout11, LinearLayout linearLayout12, LinearLayout linearLayout13, LinearLayout linearLayout14, LinearLayout linearLayout15, LinearLayout linearLayout16, LinearLayout linearLayout17, LinearLayout linearLayout18, LinearLayout linearLayout19, LinearLayout linearLayout20, CustomSpinner customSpinner, CustomSpinner customSpinner2, CustomSpinner customSpinner3, CustomSwitch customSwitch, CustomSwitch customSwitch2, CustomSwitch customSwitch3, CustomSwitch customSwitch4, CustomSwitch customSwitch5, CustomSwitch customSwitch6, CustomSwitch customSwitch7, CustomSwitch customSwitch8, CustomSwitch customSwitch9, CustomSwitch customSwitch10, CustomSwitch customSwitch11, CustomSwitch customSwitch12, CustomSwitch customSwitch13, CustomSwitch customSwitch14, CustomSwitch customSwitch15, CustomSwitch customSwitch16, CustomSwitch customSwitch17, CustomSwitch customSwitch18, CustomSwitch customSwitch19, CustomSwitch customSwitch20, CustomSwitch customSwitch21, CustomSwitch customSwitch22, CustomSwitch customSwitch23, CustomTextView customTextView4, CustomTextView customTextView5, CustomTextView customTextView6, CustomTextView customTextView7, CustomTextView customTextView8, CustomTextView customTextView9, CustomTextView customTextView10, CustomTextView customTextView11, CustomTextView customTextView12, CustomTextView customTextView13, CustomTextView customTextView14, CustomTextView customTextView15, CustomTextView customTextView16, CustomTextView customTextView17, CustomTextView customTextView18, CustomTextView customTextView19, CustomTextView customTextView20, CustomTextView customTextView21, CustomTextView customTextView22, CustomTextView customTextView23, CustomTextView customTextView24, CustomTextView customTextView25, CustomTextView customTextView26, CustomTextView customTextView27, CustomTextView customTextView28, CustomTextView customTextView29, CustomTextView customTextView30, CustomTextView customTextView31, CustomTextView customTextView32, CustomTextView customTextView33, CustomTextView customTextView34, CustomTextView customTextView35) {
        // obj is the binding component, view the layout root and i the number of observed local
        // fields; all go straight to ViewDataBinding before any view field is set.
        super(obj, view, i);
        // cardSection k takes cardView k, with the unnumbered cardView counting as 1, up to
        // cardSection6 from cardView6.
        this.cardSection1 = cardView;
        this.cardSection2 = cardView2;
        this.cardSection3 = cardView3;
        this.cardSection4 = cardView4;
        this.cardSection5 = cardView5;
        this.cardSection6 = cardView6;
        // Divider parameters start at view2 because the plain name view is already the root. Each
        // dividerView k takes view k+1, so dividerView1 is view2 and dividerView20 is view21.
        this.dividerView1 = view2;
        this.dividerView2 = view3;
        this.dividerView3 = view4;
        this.dividerView4 = view5;
        this.dividerView5 = view6;
        this.dividerView6 = view7;
        this.dividerView7 = view8;
        this.dividerView8 = view9;
        this.dividerView9 = view10;
        this.dividerView10 = view11;
        this.dividerView11 = view12;
        this.dividerView12 = view13;
        this.dividerView13 = view14;
        this.dividerView14 = view15;
        this.dividerView15 = view16;
        this.dividerView16 = view17;
        this.dividerView17 = view18;
        this.dividerView18 = view19;
        this.dividerView19 = view20;
        this.dividerView20 = view21;
        this.iconImage1 = imageView;
        this.iconImage2 = imageView2;
        this.iconImage3 = imageView3;
        // Only these three text fields are filled from the front of the list; text numbering picks
        // up again at customTextView4 after the switches.
        this.textItem1 = customTextView;
        this.textItem2 = customTextView2;
        this.textItem3 = customTextView3;
        this.rowLayout1 = linearLayout20; // the root, which the page returns and puts its action bar into
        // rowLayout2 to rowLayout4 keep the same numbers as linearLayout2 to linearLayout4.
        this.rowLayout2 = linearLayout2;
        this.rowLayout3 = linearLayout3;
        this.rowLayout4 = linearLayout4;
        // From here on, row numbers fall behind parameter numbers. rowLayout5 takes linearLayout6,
        // rowLayout10 takes linearLayout12, rowLayout13 takes linearLayout16 and rowLayout16 takes
        // linearLayout (the root, linearLayout20, is rowLayout1). Any change to the parameter list must keep these pairings.
        this.rowLayout5 = linearLayout6;
        this.rowLayout6 = linearLayout7;
        this.rowLayout7 = linearLayout8;
        this.rowLayout8 = linearLayout9;
        this.rowLayout9 = linearLayout10;
        // The gap grows to two here: rowLayout10, 11 and 12 take linearLayout12, 13 and 14.
        this.rowLayout10 = linearLayout12;
        this.rowLayout11 = linearLayout13;
        this.rowLayout12 = linearLayout14;
        // The gap grows to three: rowLayout13, 14 and 15 take linearLayout16, 17 and 18.
        this.rowLayout13 = linearLayout16;
        this.rowLayout14 = linearLayout17;
        this.rowLayout15 = linearLayout18;
        this.rowLayout16 = linearLayout;
        this.spinnerOption1 = customSpinner;
        this.spinnerOption2 = customSpinner2;
        this.spinnerOption3 = customSpinner3;
        // switchOption1 to switchOption5 match customSwitch to customSwitch5 one to one.
        this.switchOption1 = customSwitch;
        this.switchOption2 = customSwitch2;
        this.switchOption3 = customSwitch3;
        this.switchOption4 = customSwitch4;
        this.switchOption5 = customSwitch5;
        // From here switch numbers fall behind by two: switchOption6 to switchOption9 take
        // customSwitch8 to customSwitch11.
        this.switchOption6 = customSwitch8;
        this.switchOption7 = customSwitch9;
        this.switchOption8 = customSwitch10;
        this.switchOption9 = customSwitch11;
        // The gap grows to four: switchOption10 to switchOption17 take customSwitch14 to
        // customSwitch21, so switchOption17 is customSwitch21.
        this.switchOption10 = customSwitch14;
        this.switchOption11 = customSwitch15;
        this.switchOption12 = customSwitch16;
        this.switchOption13 = customSwitch17;
        this.switchOption14 = customSwitch18;
        this.switchOption15 = customSwitch19;
        this.switchOption16 = customSwitch20;
        this.switchOption17 = customSwitch21;
        // textItem4 to textItem35 map one to one onto customTextView4 to customTextView35, the
        // last 32 constructor parameters.
        this.textItem4 = customTextView4;
        this.textItem5 = customTextView5;
        this.textItem6 = customTextView6;
        this.textItem7 = customTextView7;
        this.textItem8 = customTextView8;
        this.textItem9 = customTextView9;
        this.textItem10 = customTextView10;
        this.textItem11 = customTextView11;
        this.textItem12 = customTextView12;
        this.textItem13 = customTextView13;
        this.textItem14 = customTextView14;
        this.textItem15 = customTextView15;
        this.textItem16 = customTextView16;
        this.textItem17 = customTextView17;
        this.textItem18 = customTextView18;
        this.textItem19 = customTextView19;
        this.textItem20 = customTextView20;
        this.textItem21 = customTextView21;
        this.textItem22 = customTextView22;
        this.textItem23 = customTextView23;
        this.textItem24 = customTextView24;
        this.textItem25 = customTextView25;
        this.textItem26 = customTextView26;
        this.textItem27 = customTextView27;
        this.textItem28 = customTextView28;
        this.textItem29 = customTextView29;
        this.textItem30 = customTextView30;
        this.textItem31 = customTextView31;
        this.textItem32 = customTextView32;
        this.textItem33 = customTextView33;
        this.textItem34 = customTextView34;
        this.textItem35 = customTextView35;
    }
}
