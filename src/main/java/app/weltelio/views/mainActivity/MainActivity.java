/*
 * Hosts the app's fragment screens in frame_main_container beneath a sliding menu pane. onCreate
 * applies the stored language, asks for missing permissions, inflates the layout and creates
 * MainViewModel, which adds the search screen, then builds a three-column menu whose ten items
 * each open a fragment or activity. The menu's last item reads login or logout from the session,
 * and onResume switches it to logout after a sign-in elsewhere. The back button pops only the car,
 * results and reservation screens, returns other screens to search, and exits from search on a
 * second press within two seconds.
 */
package app.weltelio.views.mainActivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import app.weltelio.R;
import app.weltelio.adapters.MenuAdapter;
import app.weltelio.databinding.MainActivityBaseBinding;
import app.weltelio.model.LabeledId;
import app.weltelio.utils.AppUtils;
import app.weltelio.utils.OnItemClickListener;
import app.weltelio.utils.SlidingDownPanelLayout;
import app.weltelio.views.Splash;
import app.weltelio.views.about.AboutAppFragment;
import app.weltelio.views.car.CarFragment;
import app.weltelio.views.chat.ChatFragment;
import app.weltelio.views.contact.ContactUsFragment;
import app.weltelio.views.coupon.CouponFragment;
import app.weltelio.views.filters.SearchFragment;
import app.weltelio.views.login.Login;
import app.weltelio.views.profile.EditProfileFragment;
import app.weltelio.views.questions.CommonQuestionsFragment;
import app.weltelio.views.reservation.ReservationFragment;
import app.weltelio.views.results.ResultsFragment;
import app.weltelio.views.terms.TermsFragment;
import app.weltelio.webServices.UserPrefs;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class MainActivity extends AppCompatActivity implements Observer {


    private MainViewModel viewModel;
    private MainActivityBaseBinding binding;
    UserPrefs userPrefs;
    List<LabeledId> menuItems;
    boolean menuOpen = false;

    /**
     * Icons by menu position; they pair index by index with menuTitles, so both must hold ten
     * entries in the same order as the click handling in setupMenu.
     */
    Integer[] menuIcons = {
            R.mipmap.ic_home,
            R.mipmap.ic_discount,
            R.mipmap.ic_chat,
            R.mipmap.ic_questions,
            R.mipmap.ic_about_app,
            R.mipmap.ic_contact_us,
            R.mipmap.ic_terms,
            R.mipmap.ic_edit_profile,
            R.mipmap.ic_language,
            R.mipmap.ic_logout};
    String[] menuTitles;
    MenuAdapter menuAdapter;

    /**
     * Requested together in checkPermissions with request code 10, which
     * onRequestPermissionsResult matches.
     */
    String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppUtils.setLanguage(AppUtils.getLanguage(this), this);
        //set language
        super.onCreate(savedInstanceState);
        initViews();
        // Runs after initViews, the only place viewModel is created.
        observeViewModel(viewModel);
    }

    private void initViews() {
        // Permissions are asked for before the layout is set; the user's answer arrives later in
        // onRequestPermissionsResult.
        checkPermissions();
        userPrefs = new UserPrefs(this);
        menuTitles = getResources().getStringArray(R.array.menu);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // The view model is created after setContentView because its constructor adds
        // SearchFragment into frame_main_container, which must already exist.
        viewModel = new MainViewModel(this);
        binding.setViewModel(viewModel);

        setupMenu();
        // Runs after the view model added SearchFragment, so a chat notification places
        // ChatFragment over the search screen.
        openChatIfNotified();
    }

    private void openChatIfNotified() {
        if(getIntent().hasExtra("notificationType")){
            // getStringExtra is only reached when the extra exists; any value other than chat
            // leaves the search screen showing.
            if(getIntent().getStringExtra("notificationType").equals("chat")){
                AppUtils.addFragment(this, new ChatFragment(), null, R.id.frame_main_container);
            }
        }
    }


    private void setupMenu() {
        menuItems = new ArrayList<>();
        if (userPrefs.isLoggedIn()) {
            // Position 9 is the login or logout entry; its title is chosen from the session
            // instead of taken from the resource array.
            menuTitles[9] = getResources().getString(R.string.logout);

        } else {
            menuTitles[9] = getResources().getString(R.string.login);
        }
        for (int i = 0; i < menuTitles.length; i++) {

            LabeledId item = new LabeledId(menuIcons[i], menuTitles[i]);
            menuItems.add(item);
        }

        // Three columns lay out the ten items as three full rows and one item in a fourth.
        binding.menuRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        // Alpha 128 of 255 dims the content behind the open pane with roughly half-opaque black.
        binding.slidingPanel.setSliderFadeColor(Color.argb(128, 0, 0, 0));


        binding.slidingPanel.setParallaxDistance(100);
        binding.slidingPanel.setPanelSlideListener(new SlidingDownPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelOpened(View panel) {

            }

            @Override
            public void onPanelSlide(View panel, float slideOffset) {


            }

            @Override
            public void onPanelClosed(View panel) {

            }

        });


        menuAdapter = new MenuAdapter(menuItems, this, new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions follow menuIcons and menuTitles: 0 search, 1 coupons, 2 chat, 3
                // questions, 4 about, 5 contact, 6 terms, 7 edit profile, 8 language, 9 login or
                // logout.
                if (position == 0) {
                    AppUtils.addFragment(MainActivity.this, new SearchFragment(), null, R.id.frame_main_container);

                } else if (position == 1) {
                    AppUtils.addFragment(MainActivity.this, new CouponFragment(), null, R.id.frame_main_container);

                } else if (position == 2) {
                    AppUtils.addFragment(MainActivity.this, new ChatFragment(), null, R.id.frame_main_container);

                } else if (position == 3) {
                    AppUtils.addFragment(MainActivity.this, new CommonQuestionsFragment(), null, R.id.frame_main_container);

                } else if (position == 4) {
                    AppUtils.addFragment(MainActivity.this, new AboutAppFragment(), null, R.id.frame_main_container);
                } else if (position == 5) {
                    AppUtils.addFragment(MainActivity.this, new ContactUsFragment(), null, R.id.frame_main_container);
                } else if (position == 6) {
                    AppUtils.addFragment(MainActivity.this, new TermsFragment(), null, R.id.frame_main_container);

                } else if (position == 7) {

                    // Editing the profile needs a session; without one the login screen opens with
                    // a hint.
                    if(userPrefs.isLoggedIn()){
                        AppUtils.addFragment(MainActivity.this, new EditProfileFragment(), null, R.id.frame_main_container);
                    }else {
                        AppUtils.openActivity(MainActivity.this, Login.class, null);
                        Toast.makeText(MainActivity.this, "" + getResources().getString(R.string.login_first), Toast.LENGTH_SHORT).show();
                    }



                } else if (position == 8) {
                    // The language toggles: ar becomes en, and any other value becomes ar.
                    if (AppUtils.getLanguage(MainActivity.this).equals("ar")) {
                        AppUtils.setLanguage("en", MainActivity.this);
                    } else {
                        AppUtils.setLanguage("ar", MainActivity.this);
                    }
                    // The activity is finished and started again so onCreate applies the new
                    // language to every view.
                    finish();
                    AppUtils.openActivity(MainActivity.this, MainActivity.class, null);
                } else if (position == 9) {
                    if (userPrefs.isLoggedIn()) {
                        // Logging out clears the session and restarts from Splash, dropping this
                        // activity.
                        userPrefs.clearSession();
                        finish();
                        AppUtils.openActivity(MainActivity.this, Splash.class, null);

                    } else {
                        AppUtils.openActivity(MainActivity.this, Login.class, null);
                    }


                }
                // The pane is closed after every choice, and menuOpen follows it, so the next
                // click on the menu image opens the menu again.
                binding.slidingPanel.closePane();
                menuOpen = false;
            }
        });

        binding.menuRecycler.setAdapter(menuAdapter);

        binding.mainMenuImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // menuOpen tracks the pane as set by these clicks and by item choices; each click
                // flips it to match the call just made.
                if (menuOpen) {
                    binding.slidingPanel.closePane();

                } else {
                    binding.slidingPanel.openPane();
                }
                menuOpen = !menuOpen;
            }
        });

    }


    public void observeViewModel(Observable viewModel) {
        viewModel.addObserver(this);
    }

    private boolean checkPermissions() {
        int result;
        List<String> listPermissionsNeeded = new ArrayList<>();
        // Only permissions not yet granted are collected, e.g. with only CAMERA granted, the other
        // four are requested.
        for (String p : permissions) {
            result = ContextCompat.checkSelfPermission(this, p);
            if (result != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(p);
            }
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), 10);
            // false means a request was sent; true means every permission was already granted.
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 10:
                // Every result is checked; a refusal is told once and not requested again.
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(this, "" + getResources().getString(R.string.accepet_permissions), Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof MainViewModel) {
            MainViewModel viewModel = (MainViewModel) observable;
        }
    }

    private long lastBackPressTime;

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
        // These screens go back through the normal back stack.
        if (fragment instanceof CarFragment
                || fragment instanceof ResultsFragment
                || fragment instanceof ReservationFragment) {
            super.onBackPressed();
        } else if (fragment instanceof SearchFragment) {
            // Two presses within 2000 ms exit: after a press at 9000 ms, a press at 10000 ms
            // finishes since 11000 > 10000, but a press at 12000 ms only shows the hint again.
            // lastBackPressTime starts at 0, so the first press always shows the hint.
            if (lastBackPressTime + 2000
                    > System.currentTimeMillis()) {
                finish();
            } else {
                Toast.makeText(getBaseContext(), "Tap back button in order to exit", Toast.LENGTH_SHORT).show();
            }
            lastBackPressTime = System.currentTimeMillis();
        }else{
            // Any other screen, including no fragment at all, goes to a fresh search screen
            // instead of popping.
            AppUtils.addFragment(this, new SearchFragment(), null, R.id.frame_main_container);
        }
    }

    @Override
    protected void onResume() {
        AppUtils.setLanguage(AppUtils.getLanguage(this), this);
        super.onResume();
        // userPrefs is null only if onCreate did not reach initViews.
        if (userPrefs != null) {


            // Only the switch to logout happens here, e.g. after Login finishes on success; the
            // login label is set only by setupMenu.
            if (userPrefs.isLoggedIn()) {
                menuTitles[9] = getResources().getString(R.string.logout);
                menuItems.get(9).setLabel(getResources().getString(R.string.logout));
                // Only the changed cell is redrawn.
                menuAdapter.notifyItemChanged(9);
            }

        }
    }
    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the device registration request if it is still running.
        viewModel.release();

    }
}
