/*
 * Static helpers that each fold a short, repeated run of calls into one method. They cover string
 * concatenation and StringBuilder appends, small arithmetic, building maps, sets, Bundles and
 * ContentValues, GL texture setup, fragment transactions and image-request wiring. Each method
 * stands alone, and the class keeps no state. Helpers that take a StringBuilder append to the
 * caller's builder, so that builder keeps the added text after the call.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.pelbenix.messenger.activity.ComposeFragment;
import com.pelbenix.messenger.activity.MainActivity;
import com.pelbenix.messenger.components.CustomEditText;
import com.pelbenix.messenger.demo.cell.BaseCell;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.zzazk;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class StringHelpers {
    /**
     * Plain string concatenation, in which a null argument prints as "null"; ("acc", 5) gives
     * "acc5".
     */
    public static String concatLong(String accountTag, long accountId) {
        return accountTag + accountId;
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static String concatObject(String prefix, Object obj) {
        return prefix + obj;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    /**
     * Returns the whole builder as a string, including any text it already held; a builder holding
     * "x=" with 3 and ';' gives "x=3;".
     */
    public static String appendIntChar(StringBuilder sb, int value, char suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static int getCellInteger(BaseCell cell, int resId) {
        return cell.getContext().getResources().getInteger(resId);
    }

    public static String appendLongString(StringBuilder sb, long value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String appendThree(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static String appendFour(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static StringBuilder newBuilderChar(char c) {
        return new StringBuilder().append(c);
    }

    /**
     * capacity only presizes the builder; the result holds just prefix.
     */
    public static StringBuilder newBuilderCapacity(int capacity, String prefix) {
        return new StringBuilder(capacity).append(prefix);
    }

    public static StringBuilder newBuilderMixed(int capacity, String prefix, int value, String suffix, int value2) {
        return new StringBuilder(capacity).append(prefix).append(value).append(suffix).append(value2);
    }

    public static StringBuilder newBuilderFourStrings(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderString(String s) {
        return new StringBuilder().append(s);
    }

    public static StringBuilder newBuilderStringIntString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    /**
     * String.valueOf turns null into "null", so a null s counts as 4: (null, 2) gives 6 and ("ab",
     * 2) gives 4.
     */
    public static int stringLengthPlus(String s, int offset) {
        return String.valueOf(s).length() + offset;
    }

    public static StringBuilder newBuilderFive(String a, int b, String c, int d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    public static StringBuilder newBuilderLongStrings(String a, long b, String c, String d) {
        return new StringBuilder().append(a).append(b).append(c).append(d);
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    /**
     * The event is logged before the builder is made, so a null prefix throws NullPointerException
     * after the logging.
     */
    public static StringBuilder logAndCreateBuilder(AnalyticsEvent event, String prefix) {
        LayoutHelper.logEvent(event);
        return new StringBuilder(prefix);
    }

    /**
     * order() changes the byte order of the passed buffer itself; the float view starts at its
     * current position and shares its content.
     */
    public static FloatBuffer toNativeFloatBuffer(ByteBuffer buffer) {
        return buffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }

    /**
     * Maps value from a range starting at start onto one starting at base: (5, 1, 2, 10) gives
     * (5-1)*2+10 = 18.
     */
    public static float scaleAndOffset(float value, float start, float multiplier, float base) {
        return (value - start) * multiplier + base;
    }

    public static HashMap singletonMap(String key, String value) {
        HashMap hashMap = new HashMap();
        hashMap.put(key, value);
        return hashMap;
    }

    /**
     * Like scaleAndOffset but dividing: (5, 1, 2, 10) gives 12; a zero divisor gives infinity or
     * NaN rather than an exception.
     */
    public static float divideAndOffset(float value, float start, float divisor, float base) {
        return (value - start) / divisor + base;
    }

    /**
     * Each single call is synchronized, but iterating the list still needs a manual lock on it.
     */
    public static List synchronizedArrayList() {
        return Collections.synchronizedList(new ArrayList());
    }

    /**
     * The RemoteException is returned, not thrown, and carries neither the tag nor the cause; the
     * throwable reaches only zzazk.zzc.
     */
    public static RemoteException createRemoteException(String tag, Throwable t) {
        zzazk.zzc(tag, t);
        return new RemoteException();
    }

    /**
     * The texture is bound first because glTexParameteri acts on whatever texture is bound to its
     * target; all calls need a current GL context on the calling thread.
     */
    public static void setTextureParameters(int target, int id, int target1, int pname1, int param1, int target2, int pname2, int param2, int target3, int pname3, int param3, int target4, int pname4, int param4) {
        GLES20.glBindTexture(target, id);
        GLES20.glTexParameteri(target1, pname1, param1);
        GLES20.glTexParameteri(target2, pname2, param2);
        GLES20.glTexParameteri(target3, pname3, param3);
        GLES20.glTexParameteri(target4, pname4, param4);
    }

    /**
     * The inflater comes from viewGroup's context, while the view is inflated for parent, which
     * may be a different group.
     */
    public static ViewDataBinding inflateBinding(ViewGroup viewGroup, int layoutResId, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), layoutResId, parent, attachToParent);
    }

    public static void logWarning(int capacity, String prefix, int value, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(value).toString());
    }

    /**
     * Custom animations apply only to operations added after this call, so the caller adds its
     * fragments after this returns.
     */
    public static FragmentTransaction beginAnimatedTransaction(MainActivity mainActivity, int enter, int exit, int popEnter, int popExit) {
        return mainActivity.getSupportFragmentManager().beginTransaction().setCustomAnimations(enter, exit, popEnter, popExit);
    }

    /**
     * Sums in int, where overflow wraps: "a" hashes to 97, so ("a", 3, 31) gives (97+3)*31 = 3100.
     */
    public static int hashCodeMix(String s, int baseHash, int multiplier) {
        return (s.hashCode() + baseHash) * multiplier;
    }

    /** Starts the loader's request, with its options, into its view. */
    public static void loadInto(ImageRequests.Loader<?> loader, com.bumptech.glide.RequestBuilder<?> builder, ImageRequests.Loader<?> target) {
        // The options come from loader, while the target view comes from target; the two may be
        // different objects.
        builder.apply(loader.options()).into(target.view);
    }

    public static BaseImageRequestBuilder loadDrawableRequest(Context context, String message) {
        BaseImageRequestBuilder<Drawable> baseImageRequestBuilder = GlideManager.with(context).asDrawable();
        Preconditions2.checkExpressionNotNull(baseImageRequestBuilder, message);
        return baseImageRequestBuilder;
    }

    /**
     * Values are autoboxed to Integer; a repeated key keeps the value from the later put.
     */
    public static void putIntEntries(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * The discarded getClass call throws NullPointerException when getInstance returns null,
     * before the second call is made.
     */
    public static AppConfig getSingleton() {
        AppConfig.getInstance().getClass();
        return AppConfig.getInstance();
    }

    public static void putIntEntriesSecond(int value1, HashMap map, String key1, int value2, String key2, int value3, String key3, int value4, String key4) {
        map.put(key1, value1);
        map.put(key2, value2);
        map.put(key3, value3);
        map.put(key4, value4);
    }

    /**
     * The parcel is recycled here, so the caller must not read from it afterwards.
     */
    public static IObjectWrapper readWrapper(Parcel parcel) {
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return wrapper;
    }

    public static void replaceFragment(FragmentTransaction transaction, int containerId, ChatState fragment, String tag, String key) {
        // commitAllowingStateLoss lets the replace go through even after the activity has saved
        // its state, in which case the change may be lost on restore; addToBackStack(key) lets
        // Back undo it.
        transaction.replace(containerId, fragment, tag).addToBackStack(key).commitAllowingStateLoss();
    }

    /**
     * Returns value boxed; id is turned into a string that is then discarded, and AppUtils.sync
     * runs before the return.
     */
    public static Long boxLong(long value, long id) {
        Long valueOf = value;
        String.valueOf(id);
        AppUtils.sync();
        return valueOf;
    }

    /**
     * The options come from request, while the load is started for request2.
     */
    public static void applyRequestOptions(ImageLoader.ImageRequest request, com.bumptech.glide.RequestBuilder<?> builder, ImageLoader.ImageRequest request2) {
        builder.apply(request.getOptions());
        ImageLoader.load(request2);
    }

    /**
     * offset counts from the end, so -1 gives the last element; 0 or any positive offset throws
     * IndexOutOfBoundsException.
     */
    public static Object getFromEnd(ArrayList list, int offset) {
        return list.get(list.size() + offset);
    }

    /**
     * The text view shows the builder's whole content, not only value.
     */
    public static void appendToView(StringBuilder sb, long value, TextView textView) {
        sb.append(value);
        textView.setText(sb.toString());
    }

    public static String buildStringIntString(int capacity, String prefix, int value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    public static void appendStringLongString(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    /**
     * Appends three parts: (8, "id", 7, "x") gives "id7x".
     */
    public static String buildFour(int capacity, String a, int b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static void appendThreeVoid(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    /**
     * Overflow wraps silently, as in all int arithmetic.
     */
    public static int sumFour(int a, int b, int c, int d) {
        return a + b + c + d;
    }

    public static void appendFourVoid(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String buildFive(int capacity, String a, int b, String c, int d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    /**
     * Duplicates, whether among the four strings or with entries already present, collapse to one
     * element.
     */
    public static void addFourToSet(HashSet set, String a, String b, String c, String d) {
        set.add(a);
        set.add(b);
        set.add(c);
        set.add(d);
    }

    public static String buildWithLong(int capacity, String prefix, long value) {
        return new StringBuilder(capacity).append(prefix).append(value).toString();
    }

    /**
     * The getClass call throws NullPointerException when AppConfig has no instance; a null s1 also
     * throws, while a null s2 just gives false.
     */
    public static boolean equalsHelper(String s1, String s2) {
        AppConfig instance = AppConfig.getInstance();
        instance.getClass();
        return s1.equals(s2);
    }

    public static ContentValues contentValuesOf(String key, String value) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(key, value);
        return contentValues;
    }

    public static String buildLongString(int capacity, String a, long b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    public static boolean equalsIgnoreCaseHelper(String s1, String s2) {
        AppConfig instance = AppConfig.getInstance();
        instance.getClass();
        return s1.equalsIgnoreCase(s2);
    }

    public static String buildTwo(int capacity, String a, String b) {
        return new StringBuilder(capacity).append(a).append(b).toString();
    }

    public static String buildThree(int capacity, String a, String b, String c) {
        return new StringBuilder(capacity).append(a).append(b).append(c).toString();
    }

    /**
     * The delayed removal has nothing to do with the returned Bundle, which is always new and
     * empty.
     */
    public static Bundle postDelayedBundle(MainActivity mainActivity, ComposeFragment composeFragment, Handler handler, long delay) {
        handler.postDelayed(new HiddenComposeFragmentRemover(mainActivity, composeFragment), delay);
        return new Bundle();
    }

    public static String buildFourStrings(int capacity, String a, String b, String c, String d) {
        return new StringBuilder(capacity).append(a).append(b).append(c).append(d).toString();
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Appends descriptions of the RecyclerView, its adapter, its layout manager and its context,
     * then returns the builder's entire text.
     */
    public static String appendExceptionLabel(RecyclerView recyclerView, StringBuilder sb) {
        sb.append(" ").append(recyclerView).append(", adapter:").append(recyclerView.getAdapter()).append(", layout:").append(recyclerView.getLayoutManager()).append(", context:").append(recyclerView.getContext());
        return sb.toString();
    }

    /**
     * trim drops leading and trailing characters up to U+0020, which covers spaces and control
     * characters alike.
     */
    public static String getTrimmedText(CustomEditText editText) {
        return editText.getText().toString().trim();
    }

    public static String appendClassName(Class clazz, StringBuilder sb) {
        sb.append(clazz.getName());
        return sb.toString();
    }

    public static String appendClassNameSuffix(Class clazz, StringBuilder sb, String suffix) {
        sb.append(clazz.getName());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Integer division truncates: (7, 3, 2, 1) gives 21/2+1 = 11, and c = 0 throws
     * ArithmeticException.
     */
    public static int scaleDivide(int a, int b, int c, int d) {
        return (a * b) / c + d;
    }

    public static String concatInt(String accountTag, int accountId) {
        return accountTag + accountId;
    }

    public static String concatIntString(String a, int b, String c) {
        return a + b + c;
    }

    /**
     * The value between from and to at t of a run of the given length.
     */
    public static float lerp(float from, float to, float t, float length) {
        // For (0, 10, 3, 6) this gives 0 + 10*0.5 = 5; a t beyond length extrapolates past to.
        return from + (to - from) * (t / length);
    }
}
