/*
 * Builds the navigation drawer: a fixed set of buttons in three sections, each wired to this
 * fragment, and one onClick that maps the tapped button's id to a destination. Text categories go
 * to CategoryActivity, image categories go to CategoryImageList with a CategoryIds constant and a
 * display title, and the two home buttons go to FragmentActivity with a numeric "name". The
 * pictures button opens nothing and instead switches the main activity's pager. No state is kept
 * between clicks; each case builds its own Intent where it needs one.
 */
package app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.ellara.statussms.R;
import com.ellara.teresangyara.Activities.CategoryActivity;
import com.ellara.teresangyara.Activities.CategoryImageList;
import com.ellara.teresangyara.Activities.FragmentActivity;
import com.ellara.teresangyara.Activities.MainActivity;

import app.model.CategoryIds;

/**
 * Acts as the single click listener for every button it wires up, so all routing lives in onClick.
 */
public class DrawerFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {
    public DrawerFragment() {
        // Required empty public constructor
    }

    /**
     * Each button is looked up inside its own section view, so a button id must sit in that
     * section's layout; a lookup that finds nothing returns null and the following
     * setOnClickListener call throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.drawer_fragment, container, false);

        View homeView = view.findViewById(R.id.homeLayout);
        View textSmsView = view.findViewById(R.id.textSMSLayout);
        View dpView = view.findViewById(R.id.dpPhotoLayout);

        // Home section: its two buttons lead to FragmentActivity.
        Button trending = (Button) homeView.findViewById(R.id.trendingButton);
        trending.setOnClickListener(this);

        Button hashTag = (Button) homeView.findViewById(R.id.hashTagButton);
        hashTag.setOnClickListener(this);

        // Text section: three text categories plus the pictures button that changes pages in the
        // main activity.
        Button shayariText = (Button) textSmsView.findViewById(R.id.shayariTextButton);
        shayariText.setOnClickListener(this);

        Button statusText = (Button) textSmsView.findViewById(R.id.statusTextButton);
        statusText.setOnClickListener(this);

        Button jokeText = (Button) textSmsView.findViewById(R.id.jokeTextButton);
        jokeText.setOnClickListener(this);

        Button pictures = (Button) textSmsView.findViewById(R.id.pictureButton);
        pictures.setOnClickListener(this);

        // Image section: every button here leads to CategoryImageList and is told apart in onClick
        // only by its view id.
        Button dpLove = (Button) dpView.findViewById(R.id.dpLove);
        dpLove.setOnClickListener(this);

        Button dpJokes = (Button) dpView.findViewById(R.id.dpJokes);
        dpJokes.setOnClickListener(this);

        Button dpShayari = (Button) dpView.findViewById(R.id.dpShayari);
        dpShayari.setOnClickListener(this);

        Button dpStatus = (Button) dpView.findViewById(R.id.dpStatus);
        dpStatus.setOnClickListener(this);

        Button dpFriends = (Button) dpView.findViewById(R.id.dpFriendship);
        dpFriends.setOnClickListener(this);

        Button dpSad = (Button) dpView.findViewById(R.id.dpSad);
        dpSad.setOnClickListener(this);

        Button dpMorning = (Button) dpView.findViewById(R.id.dpMorning);
        dpMorning.setOnClickListener(this);

        Button dpNight = (Button) dpView.findViewById(R.id.dpNight);
        dpNight.setOnClickListener(this);

        Button dpInspire = (Button) dpView.findViewById(R.id.dpInspire);
        dpInspire.setOnClickListener(this);

        Button dpQuotes = (Button) dpView.findViewById(R.id.dpQuotes);
        dpQuotes.setOnClickListener(this);

        Button dpBirthday = (Button) dpView.findViewById(R.id.dpBirthday);
        dpBirthday.setOnClickListener(this);

        Button dpFunny = (Button) dpView.findViewById(R.id.dpFunny);
        dpFunny.setOnClickListener(this);

        Button dpSport = (Button) dpView.findViewById(R.id.dpSport);
        dpSport.setOnClickListener(this);

        Button dpBollywood = (Button) dpView.findViewById(R.id.dpBollywood);
        dpBollywood.setOnClickListener(this);

        // The buttons hold only the listener reference; none of them is kept in a field.
        return view;
    }

    /**
     * Case labels must be compile-time constants, so this switch compiles only while the R.id
     * fields are final.
     */
    @Override
    public void onClick(View v) {

        Intent intent = null;

        // A view id without a case leaves intent null and nothing is passed to startActivity().
        switch (v.getId()) {

            // Under the key "name" this sends an int (0 here, 2 for hashtags), while the text
            // cases below put a String under the same key, so each receiving activity must read it
            // with the matching getter.
            case R.id.trendingButton:
                intent = new Intent(getActivity(), FragmentActivity.class);
                intent.putExtra("name", 0);
                startActivity(intent);
                break;

            case R.id.hashTagButton:
                intent = new Intent(getActivity(), FragmentActivity.class);
                intent.putExtra("name", 2);
                startActivity(intent);
                break;

            case R.id.shayariTextButton:
                intent = new Intent(getActivity(), CategoryActivity.class);
                // The "smscategory" numbers (3, 1 and 16) are passed as given, with the "name"
                // string sent alongside.
                intent.putExtra("smscategory", 3);
                intent.putExtra("name", "Shayari");
                startActivity(intent);
                break;

            case R.id.jokeTextButton:
                intent = new Intent(getActivity(), CategoryActivity.class);
                intent.putExtra("smscategory", 1);
                intent.putExtra("name", "Jokes");
                startActivity(intent);
                break;

            case R.id.statusTextButton:
                intent = new Intent(getActivity(), CategoryActivity.class);
                intent.putExtra("smscategory", 16);
                intent.putExtra("name", "Status");
                startActivity(intent);
                break;

            // No activity starts here: the static MainActivity.viewPager is moved to page 1, which
            // needs MainActivity to have set that field before the drawer is used.
            case R.id.pictureButton:
                MainActivity.viewPager.setCurrentItem(1);
                break;

            // Every image case sends the same two keys, "CategoryId" from CategoryIds and a
            // "title" string, so adding a category takes a new button, a new case and a new
            // constant.
            case R.id.dpLove:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.LOVE);
                intent.putExtra("title", "Love");
                startActivity(intent);

                break;

            case R.id.dpJokes:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.JOKES);
                intent.putExtra("title", "Jokes");
                startActivity(intent);

                break;

            case R.id.dpShayari:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.SHAYARI);
                intent.putExtra("title", "Shayari");
                startActivity(intent);

                break;

            case R.id.dpStatus:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.STATUS);
                intent.putExtra("title", "Status");
                startActivity(intent);

                break;

            case R.id.dpSad:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.SAD);
                intent.putExtra("title", "Sad");
                startActivity(intent);

                break;

            case R.id.dpFriendship:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.FRIENDSHIP);
                intent.putExtra("title", "Friendship");
                startActivity(intent);

                break;

            case R.id.dpMorning:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.GOOD_MORNING);
                intent.putExtra("title", "Good Morning");
                startActivity(intent);

                break;

            // The title is spelled apart from the constant, as with GOOD_NIGHT and "Good Night",
            // so the two are kept in step by hand.
            case R.id.dpNight:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.GOOD_NIGHT);
                intent.putExtra("title", "Good Night");
                startActivity(intent);
                break;

            case R.id.dpInspire:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.INSPIRE);
                intent.putExtra("title", "Inspire");
                startActivity(intent);

                break;

            case R.id.dpQuotes:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.QUOTES);
                intent.putExtra("title", "Quotes");
                startActivity(intent);
                break;

            case R.id.dpBirthday:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.BIRTHDAY);
                intent.putExtra("title", "Birthday");
                startActivity(intent);

                break;

            case R.id.dpFunny:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.FUNNY);
                intent.putExtra("title", "Funny");
                startActivity(intent);

                break;

            // SPORTS is paired with the title "Sports" although the button id is dpSport; only the
            // id ties the button to this case.
            case R.id.dpSport:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.SPORTS);
                intent.putExtra("title", "Sports");
                startActivity(intent);

                break;

            case R.id.dpBollywood:

                intent = new Intent(getActivity(), CategoryImageList.class);
                intent.putExtra("CategoryId", CategoryIds.BOLLYWOOD);
                intent.putExtra("title", "Bollywood");
                startActivity(intent);
                break;


        }
    }
}
