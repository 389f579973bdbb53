// Stand-in for Play services' Google account picker (play-services-auth can't run under Robolectric): lists
// the Google accounts on the device (AccountManager, type "com.google"), takes the only one at once, and
// returns the one picked with the sign-in request; with none it is cancelled. No Google server is contacted.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class AccountPickerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        if (accounts.length < 2) {
            pick(accounts.length == 1 ? accounts[0].name : null);
            return;
        }
        ArrayAdapter<String> names = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        for (Account account : accounts) {
            names.add(account.name);
        }
        ListView list = new ListView(this);
        list.setAdapter(names);
        list.setOnItemClickListener((parent, view, position, id) -> pick(names.getItem(position)));
        setContentView(list);
    }

    private void pick(String name) {
        if (name != null) {
            setResult(RESULT_OK, new Intent().putExtras(getIntent()).putExtra(AccountManager.KEY_ACCOUNT_NAME, name));
        }
        finish();
    }
}
