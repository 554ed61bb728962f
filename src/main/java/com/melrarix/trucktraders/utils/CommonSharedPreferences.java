/*
 * Reads and writes the app's small per-user values, such as login details, address parts and
 * several list strings, in one private SharedPreferences file named by MyPREFERENCES. Each value
 * has a pair of static methods. The save method opens the file, puts one string under its key
 * constant and calls apply. The get method opens the file and returns the string, or "" when the
 * key was never written. Every call reopens the file through the Context it is given, so the pairs
 * can be called from any screen in any order and need no setup.
 */
package com.melrarix.trucktraders.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class CommonSharedPreferences {
    /**
     * The constants below are the stored key strings, not values. A constant's name and its stored
     * key often differ: for example, suburb is kept under "nse" and state under "nfut".
     */
    public static final String time= "time";
    /**
     * Every method opens this file name, so renaming it would leave values saved earlier
     * unreachable under the new name.
     */
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String loan_id="lid";
    public static final String pass="pass";
    public static final String sign_in="sign";
    public static final String net_bal="ba";
    public static final String suburb="nse";
    public static final String state="nfut";
    public static final String type="type";
    public static final String postcode="nopt";
    public static final String order="order";
    public static final String login_name="l_name";
    public static final String login_image="l_image";
    public static final String login_email="l_email";
    public static final String login_id="l_id";
    public static final String l_address="address";
    public static final String l_about="about";
    public static final String l_phone="phone";
    public static final String supplier_id="supp";
    public static final String script_list="script";
    public static final String mcxfut="mfut";
    public static final String mcxopt="mopt";
    public static final String total="0";
    /**
     * Holds whichever SharedPreferences instance the most recent call fetched. Each method
     * overwrites it before use, so no method depends on its earlier value. It is null until the
     * first call.
     */
    public static SharedPreferences sharedpreferences;

    public static void save_loan_id(Context cnx, String id)
    {
        // MODE_PRIVATE keeps the file readable only by this app.
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(loan_id, id);
        // apply updates the in-memory copy at once and writes to disk in the background. A
        // get_loan_id right after this sees the new id even before the write finishes.
        editor.apply();
    }
    public static String get_loan_id(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Returns "" both when no id was saved and when "" itself was saved, so callers cannot
        // tell the two apart.
        return sharedpreferences.getString(loan_id, "");
    }

    public static void save_pass(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(pass, id);
        editor.apply();
    }
    public static String get_pass(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Returns "" when nothing was saved, so an empty result means no stored value rather than
        // a failed read.
        return sharedpreferences.getString(pass, "");
    }

    public static void save_l_name(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(login_name, id);
        editor.apply();
    }
    public static String get_l_name(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(login_name, "");
    }

    public static void save_l_email(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(login_email, id);
        editor.apply();
    }
    public static String get_l_email(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(login_email, "");
    }

    public static void save_l_id(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(login_id, id);
        editor.apply();
    }
    public static String get_l_id(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // The login id comes back as a string, and "" signals that no id was saved yet.
        return sharedpreferences.getString(login_id, "");
    }

    public static void save_net_bal(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The balance is kept as a string, so any number formatting or parsing belongs to the
        // caller.
        editor.putString(net_bal, id);
        editor.apply();
    }
    public static String get_net_bal(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(net_bal, "");
    }

    public static void save_phn(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // save_phn writes the key l_phone ("phone") that get_phone reads, so the two differently
        // named methods form a pair.
        editor.putString(l_phone, id);
        editor.apply();
    }
    public static String get_phone(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(l_phone, "");
    }

    public static void save_admin(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // The admin flag is stored under the key "type", which no other method in this class uses.
        editor.putString(type, id);
        editor.apply();
    }
    public static String get_admin(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(type, "");
    }

    public static void save_suburb(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(suburb, id);
        editor.apply();
    }
    /**
     * Reads the same key that save_suburb writes, although the method name is spelled differently
     * from the setter.
     */
    public static String get_subrub(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(suburb, "");
    }

    public static void save_state(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(state, id);
        editor.apply();
    }
    /**
     * state is stored under "nfut" and postcode under "nopt"; both get methods return "" when
     * unset.
     */
    public static String get_state(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(state, "");
    }

    public static void save_postcode(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(postcode, id);
        editor.apply();
    }
    public static String get_postcode(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(postcode, "");
    }

    /**
     * The address parts (address, suburb, state, postcode) are separate keys, so saving one part
     * leaves the others as they were.
     */
    public static void save_address(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(l_address, id);
        editor.apply();
    }
    public static String get_address(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(l_address, "");
    }

    public static void save_script(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // save_script stores its string under supplier_id ("supp"), not under script_list, and
        // get_script reads that same key. save_script_list and get_script_list use "script".
        editor.putString(supplier_id, id);
        editor.apply();
    }
    public static String get_script(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(supplier_id, "");
    }

    public static void save_script_list(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(script_list, id);
        editor.apply();
    }
    public static String get_script_list(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(script_list, "");
    }

    public static void save_mcxfut(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        // mcxfut and mcxopt are two independent keys ("mfut" and "mopt"), so saving one leaves the
        // other unchanged.
        editor.putString(mcxfut, id);
        editor.apply();
    }
    public static String get_mcxfut(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(mcxfut, "");
    }


    public static void save_mcxopt(Context cnx, String id)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(mcxopt, id);
        editor.apply();
    }
    public static String get_mcxopt(Context cnx)
    {
        sharedpreferences = cnx.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        return sharedpreferences.getString(mcxopt, "");
    }

}
