/*
 * Base activity for the app's screens. It wraps the base context through the locale helper before
 * the activity uses it, and lets a subclass supply its content view from code. It also offers
 * fragment add and remove helpers that do nothing when the fragment is already added or the
 * activity is finishing. The static account index is set when the class loads and is shared by
 * every subclass.
 */
package com.pelbenix.messenger.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import unnamed.AccountSession;
import unnamed.LocaleHelper;

public class BaseActivity extends AppCompatActivity {

    public static int accountId = AccountSession.getSelectedAccountIndex();
    public static final String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public View createContentView() {
        return null;
    }

    public void addFragment(int containerId, Fragment fragment, String tag) {
        // Adding an already-added fragment makes the fragment manager throw, and a finishing
        // activity would drop the transaction anyway.
        if (fragment.isAdded() || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment, tag);
        // Only fragments laid over the content root go on the back stack, so Back pops them;
        // fragments placed in other containers stay until they are removed.
        if (containerId == android.R.id.content) {
            transaction.addToBackStack(tag);
        }
        // The commit runs even after the state has been saved, without throwing, but the change is
        // lost if that saved state is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void removeFragment(Fragment fragment) {
        if (fragment == null || !fragment.isAdded()) {
            return;
        }
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
    }

    public void addFragmentAnimated(int containerId, Fragment fragment, String tag, String backStackName,
                                    int enter, int exit, int popEnter, int popExit) {
        if (fragment.isAdded() || isFinishing()) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .add(containerId, fragment, tag)
                .addToBackStack(backStackName)
                .commitAllowingStateLoss();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The locale is applied to the base context before the superclass sees it, so resources
        // resolved later use that locale.
        super.attachBaseContext(LocaleHelper.getInstance().updateLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null result keeps the default behaviour, and the subclass then sets its own content.
        View content = createContentView();
        if (content != null) {
            setContentView(content);
        }
    }
}
