/*
 * Shows a screen listing eight Java and virtual-machine system properties, each in its own
 * tappable row. onCreate inflates the layout, loads a banner ad, binds the label and value views,
 * and styles them with typefaces from M_B_Constant_Data. It then reads each property with
 * System.getProperty and writes the result into the matching value view, or the not_available
 * string when the property is undefined. Each row's click listener reads its value view and label
 * when tapped and passes both to the DS_Share_Copy activity under the keys str_data and str_lbl.
 * The back button and the system back key both end the screen.
 */
package com.privilia.memory.cache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privilia.memory.cache.data.M_B_Constant_Data;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Activity holding three parallel sets of eight views, matched by name: row containers, labels and
 * values. For example, the Java version row is made of llJava_Version, lblJava_Version and
 * txtJava_Version.
 */
public class M_B_System_JVM_Info extends Activity {
    private ImageButton imgbtnback;
    /**
     * Clickable row containers. Each one gets a listener at the end of onCreate that forwards that
     * row's label and value.
     */
    private LinearLayout llJava_Version;
    private LinearLayout llJava_Class_Version;
    private LinearLayout llJava_Vendor;
    private LinearLayout llJava_Home;

    private LinearLayout llJVM_Version;
    private LinearLayout llJVM_Specification_Name;
    private LinearLayout llJVM_Specification_Version;
    private LinearLayout llJVM_Specification_Vendor;

    /**
     * Label views whose text comes from the layout. The code only changes their typeface and reads
     * their text when a row is tapped.
     */
    private TextView lblJava_Version;
    private TextView lblJava_Class_Version;
    private TextView lblJava_Vendor;
    private TextView lblJava_Home;

    private TextView lblJVM_Version;
    private TextView lblJVM_Specification_Name;
    private TextView lblJVM_Specification_Version;
    private TextView lblJVM_Specification_Vendor;

    /**
     * Value views filled from System.getProperty in onCreate. Whatever text they hold when a row
     * is tapped is what gets forwarded.
     */
    private TextView txtJava_Version;
    private TextView txtJava_Class_Version;
    private TextView txtJava_Vendor;
    private TextView txtJava_Home;

    private TextView txtJVM_Version;
    private TextView txtJVM_Specification_Name;
    private TextView txtJVM_Specification_Version;
    private TextView txtJVM_Specification_Vendor;
    /**
     * Title view at the top of the screen, set to the JVM_Info string resource.
     */
    private TextView txtinfoname;

    /**
     * Runs all setup in one pass. Every findViewById call must come after setContentView, because
     * before it the activity has no view tree, the lookups return null, and the first setText or
     * setTypeface would throw a NullPointerException.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_b_system_jvm_info);

        //Admob ad view and load an ad into it.
        AdView adView = (AdView) this.findViewById(R.id.adView);
        // Registers the emulator and one further device as test devices, so ad requests from those
        // devices are served test ads instead of live ones.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .addTestDevice("F3F6BB708AD5A0588B066916301CEFEC")
                .build();
        // Loading is asynchronous, so the rest of onCreate carries on without waiting for the ad.
        adView.loadAd(adRequest);

        imgbtnback = (ImageButton) findViewById(R.id.imgbtnback);
        txtinfoname = (TextView) findViewById(R.id.txtinfoname);
        txtinfoname.setText(getString(R.string.JVM_Info));
        // Sends the on-screen back button through onBackPressed so it behaves the same as the
        // system back key, including the finish call there.
        imgbtnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                M_B_System_JVM_Info.this.onBackPressed();

            }
        });

        // Views are looked up by ids that match their field names. An id missing from the layout
        // makes findViewById return null, and the first call on that field then throws.
        llJava_Version = (LinearLayout) findViewById(R.id.llJava_Version);
        llJava_Class_Version = (LinearLayout) findViewById(R.id.llJava_Class_Version);
        llJava_Vendor = (LinearLayout) findViewById(R.id.llJava_Vendor);
        llJava_Home = (LinearLayout) findViewById(R.id.llJava_Home);
        llJVM_Version = (LinearLayout) findViewById(R.id.llJVM_Version);
        llJVM_Specification_Name = (LinearLayout) findViewById(R.id.llJVM_Specification_Name);
        llJVM_Specification_Version = (LinearLayout) findViewById(R.id.llJVM_Specification_Version);
        llJVM_Specification_Vendor = (LinearLayout) findViewById(R.id.llJVM_Specification_Vendor);

        lblJava_Version = (TextView) findViewById(R.id.lblJava_Version);
        lblJava_Class_Version = (TextView) findViewById(R.id.lblJava_Class_Version);
        lblJava_Vendor = (TextView) findViewById(R.id.lblJava_Vendor);
        lblJava_Home = (TextView) findViewById(R.id.lblJava_Home);
        lblJVM_Version = (TextView) findViewById(R.id.lblJVM_Version);
        lblJVM_Specification_Name = (TextView) findViewById(R.id.lblJVM_Specification_Name);
        lblJVM_Specification_Version = (TextView) findViewById(R.id.lblJVM_Specification_Version);
        lblJVM_Specification_Vendor = (TextView) findViewById(R.id.lblJVM_Specification_Vendor);

        // Labels get the font_COPRGTB typeface and values further down get font_COPRGTL, so the
        // two are styled differently. font_style is called once for each view.
        lblJava_Version.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        lblJava_Class_Version.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        lblJava_Vendor.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        lblJava_Home.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));

        lblJVM_Version.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        lblJVM_Specification_Name.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        lblJVM_Specification_Version.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        lblJVM_Specification_Vendor.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));

        lblJava_Version.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));
        // The title uses the same typeface as the labels.
        txtinfoname.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTB));

        txtJava_Version = (TextView) findViewById(R.id.txtJava_Version);
        txtJava_Class_Version = (TextView) findViewById(R.id.txtJava_Class_Version);
        txtJava_Vendor = (TextView) findViewById(R.id.txtJava_Vendor);
        txtJava_Home = (TextView) findViewById(R.id.txtJava_Home);
        txtJVM_Version = (TextView) findViewById(R.id.txtJVM_Version);
        txtJVM_Specification_Name = (TextView) findViewById(R.id.txtJVM_Specification_Name);
        txtJVM_Specification_Version = (TextView) findViewById(R.id.txtJVM_Specification_Version);
        txtJVM_Specification_Vendor = (TextView) findViewById(R.id.txtJVM_Specification_Vendor);

        txtJava_Version.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
        txtJava_Class_Version.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
        txtJava_Vendor.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
        txtJava_Home.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
        txtJVM_Version.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
        txtJVM_Specification_Name.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
        txtJVM_Specification_Version.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));
        txtJVM_Specification_Vendor.setTypeface(M_B_Constant_Data.font_style(this, M_B_Constant_Data.font_COPRGTL));

        // Each property is read in its own try block. If one read throws, for example a
        // SecurityException from getProperty, the exception is only logged and the other rows are
        // still filled. The view for that property keeps whatever text the layout gave it.
        try {
            String java_version = System.getProperty("java.version"); // Java
            // Version
            if (java_version != null) {
                // Logs the value at error level under a tag named after the property. The
                // empty-string prefix turns the value into a String for the message.
                Log.e("java_version", "" + java_version);
                txtJava_Version.setText(java_version);

            } else {
                // getProperty returns null for an undefined key. The row then shows the
                // not_available resource text, and a later tap forwards that text rather than an
                // empty string.
                txtJava_Version.setText(getResources().getString(
                        R.string.not_available));

            }
        } catch (Exception e) {
            Log.e("java_version", "" + e.toString());
        }
        // Same pattern for java.vendor: show the value, or not_available when it is null, or only
        // log when an exception is thrown.
        try {

            String java_vendor = System.getProperty("java.vendor"); // JAVA
            // Vendor
            if (java_vendor != null) {
                Log.e("java_vendor", "" + java_vendor);
                txtJava_Vendor.setText(java_vendor);

            } else {
                txtJava_Vendor.setText(getResources().getString(
                        R.string.not_available));
            }

        } catch (Exception e) {
            Log.e("java_vendor", "" + e.toString());
        }

        // java.home follows the same pattern, and its value is shown exactly as returned.
        try {
            String java_home = System.getProperty("java.home"); //
            // Java Home
            if (java_home != null) {
                Log.e("java_home", "" + java_home);

                txtJava_Home.setText(java_home);

            } else {
                txtJava_Home.setText(getResources().getString(
                        R.string.not_available));

            }

        } catch (Exception e) {
            Log.e("java_home", "" + e.toString());
        }

        // Reads java.class.version even though its row is declared second among the fields. The
        // order does not matter, because each block writes only to its own view.
        try {
            String java_class_version = System.getProperty("java.class.version"); // Java
            // Class
            // Version

            if (java_class_version != null) {
                Log.e("java_class_version", "" + java_class_version);

                txtJava_Class_Version.setText(java_class_version);

            } else {
                txtJava_Class_Version.setText(getResources().getString(
                        R.string.not_available));

            }
        } catch (Exception e) {
            Log.e("java_class_version", "" + e.toString());
        }

        // The next four blocks read the java.vm.* keys into the JVM rows, with the same handling
        // for null values and exceptions.
        try {
            String java_vm_version = System.getProperty("java.vm.version"); // JVM
            // version

            if (java_vm_version != null) {
                Log.e("java_vm_version", "" + java_vm_version);

                txtJVM_Version.setText(java_vm_version);

            } else {
                txtJVM_Version.setText(getResources().getString(
                        R.string.not_available));

            }
        } catch (Exception e) {
            Log.e("java_vm_version", "" + e.toString());
        }

        // The specification name comes from java.vm.specification.name, which fills the
        // specification-name row.
        try {
            String java_vm_specification_name = System
                    .getProperty("java.vm.specification.name"); // JVM
            // attribute
            // specification
            // name

            if (java_vm_specification_name != null) {
                Log.e("java_vm_specification_name", ""
                        + java_vm_specification_name);

                txtJVM_Specification_Name.setText(java_vm_specification_name);

            } else {
                txtJVM_Specification_Name.setText(getResources().getString(
                        R.string.not_available));

            }
        } catch (Exception e) {
            Log.e("java_vm_specification_name", "" + e.toString());
        }

        // java.vm.specification.version fills the specification-version row.
        try {
            String java_vm_specification_version = System
                    .getProperty("java.vm.specification.version"); // JVM
            // attribute
            // specification
            // version.

            if (java_vm_specification_version != null) {
                Log.e("java_vm_specification_version", ""
                        + java_vm_specification_version);

                txtJVM_Specification_Version
                        .setText(java_vm_specification_version);
            } else {

                txtJVM_Specification_Version.setText(getResources().getString(
                        R.string.not_available));
            }
        } catch (Exception e) {
            Log.e("java_vm_specification_version", "" + e.toString());
        }

        // java.vm.specification.vendor fills the last row, with not_available as the fallback as
        // before.
        try {
            String java_vm_specification_vendor = System
                    .getProperty("java.vm.specification.vendor"); // JVM
            // attribute
            // specification
            // vendor

            if (java_vm_specification_vendor != null) {
                Log.e("java_vm_specification_vendor", ""
                        + java_vm_specification_vendor);

                txtJVM_Specification_Vendor
                        .setText(java_vm_specification_vendor);
            } else {
                txtJVM_Specification_Vendor.setText(getResources().getString(
                        R.string.not_available));

            }
        } catch (Exception e) {
            Log.e("java_vm_specification_vendor", "" + e.toString());
        }

        // Eight row listeners follow. They are identical except for which label and value views
        // they read.
        llJava_Version.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The value view is read at tap time, so it holds whatever onCreate wrote.
                // Example: if java.version was undefined, a tap sends the not_available text as
                // str_data and the Java version label text as str_lbl.
                String str_data = txtJava_Version.getText()
                        .toString();
                String str_lbl = lblJava_Version.getText().toString();
                if (str_data == null) {
                    str_data = "";
                }

                // Explicit intent to DS_Share_Copy. The value and label are packed into a Bundle
                // and attached with putExtras, so the receiving activity finds them in its intent
                // extras under str_data and str_lbl.
                Intent intdata = new Intent(M_B_System_JVM_Info.this,
                        DS_Share_Copy.class);
                Bundle bndledata = new Bundle();
                bndledata.putString("str_data", str_data);
                bndledata.putString("str_lbl", str_lbl);
                intdata.putExtras(bndledata);
                // This activity stays on the back stack beneath DS_Share_Copy. When the user
                // returns, the rows show the same text as before, because onResume does not
                // re-read the properties.
                startActivity(intdata);
            }
        });
        // Class-version row: forwards the class-version label and value in the same way.
        llJava_Class_Version.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str_data = txtJava_Class_Version.getText()
                        .toString();
                String str_lbl = lblJava_Class_Version.getText()
                        .toString();
                if (str_data == null) {
                    str_data = "";
                }

                Intent intdata = new Intent(M_B_System_JVM_Info.this,
                        DS_Share_Copy.class);
                Bundle bndledata = new Bundle();
                bndledata.putString("str_data", str_data);
                bndledata.putString("str_lbl", str_lbl);
                intdata.putExtras(bndledata);
                startActivity(intdata);
            }
        });
        // Vendor row: forwards the vendor label and value.
        llJava_Vendor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str_data = txtJava_Vendor.getText().toString();
                String str_lbl = lblJava_Vendor.getText().toString();
                if (str_data == null) {
                    str_data = "";
                }

                Intent intdata = new Intent(M_B_System_JVM_Info.this,
                        DS_Share_Copy.class);
                Bundle bndledata = new Bundle();
                bndledata.putString("str_data", str_data);
                bndledata.putString("str_lbl", str_lbl);
                intdata.putExtras(bndledata);
                startActivity(intdata);
            }
        });
        // Home row: forwards the java.home path text and its label.
        llJava_Home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str_data = txtJava_Home.getText().toString();
                String str_lbl = lblJava_Home.getText().toString();
                if (str_data == null) {
                    str_data = "";
                }

                Intent intdata = new Intent(M_B_System_JVM_Info.this,
                        DS_Share_Copy.class);
                Bundle bndledata = new Bundle();
                bndledata.putString("str_data", str_data);
                bndledata.putString("str_lbl", str_lbl);
                intdata.putExtras(bndledata);
                startActivity(intdata);
            }
        });
        // JVM version row: forwards the java.vm.version text and its label.
        llJVM_Version.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str_data = txtJVM_Version.getText().toString();
                String str_lbl = lblJVM_Version.getText().toString();
                if (str_data == null) {
                    str_data = "";
                }

                Intent intdata = new Intent(M_B_System_JVM_Info.this,
                        DS_Share_Copy.class);
                Bundle bndledata = new Bundle();
                bndledata.putString("str_data", str_data);
                bndledata.putString("str_lbl", str_lbl);
                intdata.putExtras(bndledata);
                startActivity(intdata);
            }
        });
        // Specification-name row: forwards the specification-name label and value.
        llJVM_Specification_Name.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str_data = txtJVM_Specification_Name.getText()
                        .toString();
                String str_lbl = lblJVM_Specification_Name.getText()
                        .toString();
                if (str_data == null) {
                    str_data = "";
                }

                Intent intdata = new Intent(M_B_System_JVM_Info.this,
                        DS_Share_Copy.class);
                Bundle bndledata = new Bundle();
                bndledata.putString("str_data", str_data);
                bndledata.putString("str_lbl", str_lbl);
                intdata.putExtras(bndledata);
                startActivity(intdata);
            }
        });
        // Specification-version row: same forwarding, using the specification-version views.
        llJVM_Specification_Version.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str_data = txtJVM_Specification_Version.getText()
                        .toString();
                String str_lbl = lblJVM_Specification_Version
                        .getText().toString();
                if (str_data == null) {
                    str_data = "";
                }
                Intent intdata = new Intent(M_B_System_JVM_Info.this,
                        DS_Share_Copy.class);
                Bundle bndledata = new Bundle();
                bndledata.putString("str_data", str_data);
                bndledata.putString("str_lbl", str_lbl);
                intdata.putExtras(bndledata);
                startActivity(intdata);
            }
        });
        // Specification-vendor row: the last of the eight identical listeners.
        llJVM_Specification_Vendor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String str_data = txtJVM_Specification_Vendor.getText()
                        .toString();
                String str_lbl = lblJVM_Specification_Vendor
                        .getText().toString();
                if (str_data == null) {
                    str_data = "";
                }
                Intent intdata = new Intent(M_B_System_JVM_Info.this,
                        DS_Share_Copy.class);
                Bundle bndledata = new Bundle();
                bndledata.putString("str_data", str_data);
                bndledata.putString("str_lbl", str_lbl);
                intdata.putExtras(bndledata);
                startActivity(intdata);
            }
        });
    }

    /**
     * Only calls the superclass. Property values are read in onCreate alone and are not refreshed
     * when the screen resumes.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shared exit path for the system back key and imgbtnback. finish is called after the
     * superclass handling, so the activity ends here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
