/*
 * Adds both fragments once and switches between them with show and hide, so each keeps its views
 * and state while hidden.
 */
package com.sytaren.plack.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sytaren.plack.R;
import com.sytaren.plack.ui.fragment.MessageFragment;
import com.sytaren.plack.ui.fragment.MineFragment;

/** The main screen: friend requests and the account page on two tabs. */
public class MainActivity extends FragmentActivity {

    /**
     * Index i of fragments belongs to index i of tabs. showTab uses 1 - tab for the other tab, so
     * there must be exactly two.
     */
    private final Fragment[] fragments = {new MessageFragment(), new MineFragment()};
    private final int[] tabs = {R.id.tab_message, R.id.tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // commitNow adds both fragments synchronously, so showTab(0) below finds them already
        // added.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, fragments[0]).add(R.id.fl_content, fragments[1]).commitNow();
        for (int i = 0; i < tabs.length; i++) {
            int tab = i;
            findViewById(tabs[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(0);
    }

    /**
     * Marks the chosen tab selected and the other one not, then shows one fragment and hides the
     * other in a single transaction.
     */
    private void showTab(int tab) {
        findViewById(tabs[tab]).setSelected(true);
        findViewById(tabs[1 - tab]).setSelected(false);
        getSupportFragmentManager().beginTransaction().show(fragments[tab]).hide(fragments[1 - tab]).commitNow();
    }
}
