/*
 * Turns a layout resource id and its inflated root view into the matching data binding object, and
 * maps root-view tag strings back to layout ids. A layout id is first turned into a local number 1
 * to 26 through a sparse table. A switch on that number then checks the root view's tag and builds
 * that layout's binding class. getLayoutId runs the other way, from tag string to layout id,
 * through a hash map held in a nested class. The sparse table, the switch and the hash map list
 * the same 26 layouts and tag strings, so adding or renaming a layout means editing all three in
 * step. collectDependencies names one further mapper, from the data binding base adapters library.
 */
package app.weltelio;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import app.weltelio.databinding.AboutItemBinding;
import app.weltelio.databinding.CarBinding;
import app.weltelio.databinding.CarItemBinding;
import app.weltelio.databinding.CarResultsBinding;
import app.weltelio.databinding.ChatBinding;
import app.weltelio.databinding.ChatItemBinding;
import app.weltelio.databinding.ContactUsBinding;
import app.weltelio.databinding.CouponBinding;
import app.weltelio.databinding.EditProfileBinding;
import app.weltelio.databinding.FavouriteBinding;
import app.weltelio.databinding.FavouriteItemBinding;
import app.weltelio.databinding.FilterItemBinding;
import app.weltelio.databinding.FragmentEndReservationBinding;
import app.weltelio.databinding.LoginBinding;
import app.weltelio.databinding.MainActivityBinding;
import app.weltelio.databinding.MainSearchBinding;
import app.weltelio.databinding.OffersSearchBinding;
import app.weltelio.databinding.PopupBinding;
import app.weltelio.databinding.PriceRangeBinding;
import app.weltelio.databinding.QuestionItemBinding;
import app.weltelio.databinding.QuestionsBinding;
import app.weltelio.databinding.RatingBinding;
import app.weltelio.databinding.SignUpFragmentBinding;
import app.weltelio.databinding.SimpleTextItemBinding;
import app.weltelio.databinding.TermsBinding;
import app.weltelio.databinding.VerificationCodeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state; every lookup goes through the static tables, so any instance gives the
 * same answers.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Maps each R.layout id to a local number 1 to 26, in the order the switch cases use.
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout is not handled here and
   * the local numbers must start at 1. The initial capacity of 26 matches the entry count.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Example: a view inflated from activity_contact_us arrives with that R.layout id, which this
    // entry turns into 1 and so selects the ContactUsBinding case. Each local number here must
    // equal the case label in getDataBinder that builds that layout's binding.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contact_us, 1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chat_item, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favourite_item, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_item_body, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.filter_item_header, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_app, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_add_coupon, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_chat, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_common_questions, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_profile, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_end_reservation, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favourite, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_results, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_sign_up, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_terms_and_condition, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_verification_code, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.login_pop_up, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pop_up, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.questions_item, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_pop_up, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_result_item, 26);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when the layout id is not in the
   * table, throws a RuntimeException when the root view has no tag, and throws an
   * IllegalArgumentException when the tag does not name the expected layout. Otherwise it returns
   * a new binding object that wraps the given view and component.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layout id gives 0 here, which skips the tag checks and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is what ties the view to its layout; a view without one cannot be
      // matched, so the method throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag against the one string its layout carries, layout/<name>_0, and
      // builds that layout's binding. Trace: R.layout.fragment_car gives 9, and case 9 sees tag
      // layout/fragment_car_0 and returns a CarBinding. The same layout id with any other tag
      // throws, naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  1: {
          // equals is called on the string literal, and tag is already known to be non-null, so
          // the comparison itself cannot throw.
          if ("layout/activity_contact_us_0".equals(tag)) {
            return new ContactUsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contact_us is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainActivityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/chat_item_0".equals(tag)) {
            return new ChatItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_item is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/favourite_item_0".equals(tag)) {
            return new FavouriteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for favourite_item is invalid. Received: " + tag);
        }
        // Binding class names do not follow layout names: filter_item_body builds a
        // SimpleTextItemBinding and filter_item_header a FilterItemBinding, so read this switch,
        // not the names, to learn which class a layout gets.
        case  5: {
          if ("layout/filter_item_body_0".equals(tag)) {
            return new SimpleTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_item_body is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/filter_item_header_0".equals(tag)) {
            return new FilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_item_header is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/fragment_about_app_0".equals(tag)) {
            return new AboutItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_about_app is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/fragment_add_coupon_0".equals(tag)) {
            return new CouponBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_coupon is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/fragment_car_0".equals(tag)) {
            return new CarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_car is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/fragment_chat_0".equals(tag)) {
            return new ChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/fragment_common_questions_0".equals(tag)) {
            return new QuestionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_common_questions is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new EditProfileBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_end_reservation_0".equals(tag)) {
            return new FragmentEndReservationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_end_reservation is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_favourite_0".equals(tag)) {
            return new FavouriteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favourite is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_home_0".equals(tag)) {
            // fragment_home builds MainSearchBinding, while fragment_search at case 17 builds
            // OffersSearchBinding and search_result_item at case 26 builds CarItemBinding.
            return new MainSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_search_0".equals(tag)) {
            return new OffersSearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_search_results_0".equals(tag)) {
            return new CarResultsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_results is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_sign_up_0".equals(tag)) {
            return new SignUpFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_terms_and_condition_0".equals(tag)) {
            return new TermsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_and_condition is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_verification_code_0".equals(tag)) {
            return new VerificationCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_verification_code is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/login_pop_up_0".equals(tag)) {
            // login_pop_up and pop_up are separate layouts with separate bindings: PopupBinding
            // here and PriceRangeBinding at case 23.
            return new PopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for login_pop_up is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/pop_up_0".equals(tag)) {
            return new PriceRangeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for pop_up is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/questions_item_0".equals(tag)) {
            return new QuestionItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for questions_item is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/rate_pop_up_0".equals(tag)) {
            return new RatingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_pop_up is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/search_result_item_0".equals(tag)) {
            return new CarItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for search_result_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in the table, since every listed layout either
    // returns or throws inside its case.
    return null;
  }

  /**
   * Variant for layouts whose inflation yields several root views; only the first view's tag is
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so index 0 below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // As in the single-view method, a listed layout whose first view has no tag fails with a
    // RuntimeException, and an unlisted layout id gives null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Inverse of the tag checks in getDataBinder: returns the R.layout id whose tag string is given,
   * or 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reading sKeys is what first initializes InnerLayoutIdLookup, so its map is built only when
    // this line first runs with a non-null tag, and every later call shares it. Example:
    // layout/fragment_login_0 gives R.layout.fragment_login, while layout/fragment_login_1 gets
    // null from the map and so returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The bindings pass numeric variable ids and the app has no BR class, so no id has a name here.
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns a new one-element list on each call, holding a new mapper from the data binding base
    // adapters library; the capacity of 1 matches that single entry.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This nested class is initialized on its own first use, so its map is built only when
   * getLayoutId first reads it, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Keys must be the exact tag strings the switch in getDataBinder compares, and values the
      // R.layout ids the sparse table maps; the same 26 layouts appear in both.
      sKeys.put("layout/activity_contact_us_0", R.layout.activity_contact_us);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/chat_item_0", R.layout.chat_item);
      sKeys.put("layout/favourite_item_0", R.layout.favourite_item);
      sKeys.put("layout/filter_item_body_0", R.layout.filter_item_body);
      sKeys.put("layout/filter_item_header_0", R.layout.filter_item_header);
      sKeys.put("layout/fragment_about_app_0", R.layout.fragment_about_app);
      sKeys.put("layout/fragment_add_coupon_0", R.layout.fragment_add_coupon);
      sKeys.put("layout/fragment_car_0", R.layout.fragment_car);
      sKeys.put("layout/fragment_chat_0", R.layout.fragment_chat);
      sKeys.put("layout/fragment_common_questions_0", R.layout.fragment_common_questions);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_end_reservation_0", R.layout.fragment_end_reservation);
      sKeys.put("layout/fragment_favourite_0", R.layout.fragment_favourite);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_search_results_0", R.layout.fragment_search_results);
      sKeys.put("layout/fragment_sign_up_0", R.layout.fragment_sign_up);
      sKeys.put("layout/fragment_terms_and_condition_0", R.layout.fragment_terms_and_condition);
      sKeys.put("layout/fragment_verification_code_0", R.layout.fragment_verification_code);
      sKeys.put("layout/login_pop_up_0", R.layout.login_pop_up);
      sKeys.put("layout/pop_up_0", R.layout.pop_up);
      sKeys.put("layout/questions_item_0", R.layout.questions_item);
      sKeys.put("layout/rate_pop_up_0", R.layout.rate_pop_up);
      sKeys.put("layout/search_result_item_0", R.layout.search_result_item);
    }
  }
}
