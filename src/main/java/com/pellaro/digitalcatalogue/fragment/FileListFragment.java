/*
 * Lists the files in the app's external-storage folder for the current client as a checkable list,
 * and lets the user open, delete, email or print the ticked files. init reads the folder into the
 * shared AppProperty.pdfFileNameList and keeps a full copy in FullpdfFileNameList. getCompanyList
 * turns the shared list into Companies entries that back the adapter. Each button first calls
 * companieslength to gather ticked names into AppProperty.mySyncList, then acts on them. The
 * search box narrows the shared list from the full copy and rebuilds the entries the same way.
 */
package com.pellaro.digitalcatalogue.fragment;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.MessageList;
import com.pellaro.digitalcatalogue.MainActivity;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.digitalcatalogue.WebServices;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FileListFragment extends Fragment implements View.OnClickListener {
  View view;
  private ListView mainListView;
  private ArrayAdapter<Companies> listAdapter;
  /**
   * Static, so one instance serves every fragment instance; it handles fonts, connectivity checks
   * and on-screen messages.
   */
  private static WebServices wsObj = new WebServices();
  /**
   * Rebuilt by every getCompanyList call with new Companies objects, so a refresh, search or
   * delete clears all ticks.
   */
  private Companies[] companiesToCache;
  /**
   * Static and shared by every row; getView and the checkbox listener overwrite it with the entry
   * they last handled, so it only holds the most recent row.
   */
  static Companies company;
  private EditText search;
  /**
   * The adapter holds this list, so callers refill it in place and call notifyDataSetChanged
   * rather than replacing it.
   */
  ArrayList<Companies> companyList = new ArrayList<Companies>();
  /**
   * Holds every file name found when the view was created; showResults filters from this copy
   * because pdfFileNameList is cleared on each search.
   */
  private ArrayList<String>FullpdfFileNameList = new ArrayList<String>();


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflates with a themed copy of the inflater so the layout takes R.style.FileListTheme
    // without changing the activity's theme.
    view = inflater.cloneInContext(new ContextThemeWrapper(getActivity(), R.style.FileListTheme)).inflate(R.layout.fragment_file_list,container,false);
    init();
    return view;
  }
  private void init()
  {
    // FLAG_SECURE blocks screenshots and screen recording of the whole window, not just this
    // fragment.
    if(!AppProperty.screenShotAllowed){
      try{        
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,WindowManager.LayoutParams.FLAG_SECURE);
      }catch(Exception e){
        e.printStackTrace();
      }
    }     
    MainActivity.setTitle("Documents");
    MainActivity.toolbar_linearLayout.setVisibility(View.GONE);   
    Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), AppProperty.fontStyle);
    ViewGroup rootView = (ViewGroup) view.findViewById(R.id.mylayout);
    wsObj.setFont(rootView,tf);

    mainListView = (ListView)view.findViewById(R.id.mainListView);
    Button btnMail=(Button)view.findViewById(R.id.Mail);
    Button btnCancel=(Button)view.findViewById(R.id.Cancel);
    Button btnPrint=(Button)view.findViewById(R.id.Print);
    Button btnDelete=(Button)view.findViewById(R.id.Del);   
    search = (EditText)view.findViewById(R.id.search);

    btnMail.setOnClickListener(this);
    btnCancel.setOnClickListener(this);
    btnPrint.setOnClickListener(this);
    btnDelete.setOnClickListener(this);

    mainListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override        
      public void onItemClick(AdapterView<?> parent, View item, int position, long id) {          
        // The item is read from the adapter, so the position matches the filtered list being
        // shown.
        Companies company = listAdapter.getItem(position);                    
        try{
          Intent intent = new Intent(Intent.ACTION_VIEW);
          // The path is folder plus entry name, the same layout used by delete, mail and print.
          // When no app can view PDFs, startActivity throws and the catch below shows a message.
          intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/Bizmate/"+ClientConfig.folderName+"/"+company.getName())), "application/pdf");
          startActivity(intent);   
        }catch(Exception e)
        {
          wsObj.displayMessage(view, "No Application Found To Open this pdf",1);
        }              
      }
    });


    File mPath  = new File(Environment.getExternalStorageDirectory() + "/Bizmate/"+ClientConfig.folderName+"/");                  
    File[] files = mPath.listFiles();
    // Both lists are cleared before rescanning, so recreating the view does not add duplicate
    // names.
    AppProperty.pdfFileNameList.clear();
    FullpdfFileNameList.clear();
    // A missing folder makes listFiles return null, and an empty folder gives a zero-length array;
    // both show the message and leave the list empty.
    if ((files != null) && files.length!=0){

      for (File file : files) {   

        AppProperty.pdfFileNameList.add(file.getName());          
      }
    } else{
      wsObj.displayMessage(view, "No Files to View",2);
    }

    // Reverses whatever order listFiles returned, and only here; the empty-query reload in
    // showResults does not reverse.
    Collections.reverse(AppProperty.pdfFileNameList);
    FullpdfFileNameList.addAll(AppProperty.pdfFileNameList);

    // Must run before the copy below, because companiesToCache is only built here.
    getCompanyList();

    // The adapter is backed by the companyList field so later refreshes show up
    companyList.clear();
    companyList.addAll( Arrays.asList(companiesToCache) );

    listAdapter = new CompanyArrayAdapter(getActivity(), companyList);
    mainListView.setAdapter( listAdapter );
  }


  public Object onRetainNonConfigurationInstance()
  {
    // Hands back the current entry array, ticks included.
    return companiesToCache;
  }


  @Override
  public void onClick(View v) {
    switch(v.getId()){

    case R.id.Cancel:
      ((MainActivity)getActivity()).setFragment(MainActivity.fragment_home);

      break;

    case R.id.Del:
      try{
        // Refreshes AppProperty.mySyncList from the current ticks; every action reads that array,
        // not the checkboxes.
        companieslength();
        if(AppProperty.mySyncList.length>0){  
          for(int i=0;i<AppProperty.mySyncList.length;i++){
            File file = new File(Environment.getExternalStorageDirectory()+"/Bizmate/"+ClientConfig.folderName+"/"+AppProperty.mySyncList[i]);                        
            // Names are removed from the lists only when the delete succeeds, so a file that fails
            // to delete stays listed.
            if(file.delete()){
              FullpdfFileNameList.remove(AppProperty.mySyncList[i]);
              // Only the first matching entry is removed from the visible list, and the loop stops
              // straight after the removal, so shifting the list never skips an index.
              for(int j=0;j<AppProperty.pdfFileNameList.size();j++){
                if(AppProperty.mySyncList[i].equals(AppProperty.pdfFileNameList.get(j))){
                  AppProperty.pdfFileNameList.remove(j);
                  break;
                }
              }  
            }
          }
        } else{
          wsObj.displayMessage(view, "Choose Files To Delete",1);
        }
        // Rebuilding creates new entries, so after a delete every tick is cleared. When nothing is
        // left, the fragment is replaced by the department or home screen.
        getCompanyList();
        if(companiesToCache.length!=0){
          companyList.clear();
          companyList.addAll( Arrays.asList(companiesToCache) );
          listAdapter.notifyDataSetChanged();
        } else{
          wsObj.displayMessage(view, "No Files to View", 2);
          if(ClientConfig.hasDepartments){
              ((MainActivity)getActivity()).loadDepartmentFragment();
          }else {
              ((MainActivity)getActivity()).loadHomeFragment();
          }
        }


      }catch(Exception e){
        e.printStackTrace();
      }
      break;

    case R.id.Mail: 
      // Send an Email
      if(wsObj.isInternetOn()){
        try{
          companieslength();
          if(AppProperty.mySyncList.length>0){        
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
            // ACTION_SEND_MULTIPLE is required because EXTRA_STREAM carries a list of URIs, one
            // per ticked file.
            emailIntent.setType("plain/text");

            //set values for email
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Please Find the Attachment");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "");

            emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getUriListForImages());

            getActivity().startActivity(Intent.createChooser(emailIntent, "Email:"));
            // Each branch breaks right after its own work; when an exception is caught, control
            // falls to the break after the else.
            break;
          } else{
            wsObj.displayMessage(view,"Choose Files To mail",1);
            break;
          }
        }catch(Exception e){
          e.printStackTrace();
        }
      } else{
        wsObj.displayMessage(view, MessageList.msgErrorinConn,1);
      }
      break;

    case R.id.Print:   

      try{       
        // The print framework used here is only present above JELLY_BEAN_MR2, so older devices get
        // the unsupported message instead.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
          companieslength();      
          // Printing streams one file as is, so exactly one ticked file is required; more than
          // one, or none, each gives its own message below.
          if(AppProperty.mySyncList.length==1){         

            try{
              PrintManager printManager = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);

              printManager.print(getString(R.string.app_name)+" Document", new PrintDocumentAdapter(){

                @Override
                public void onLayout(PrintAttributes oldAttributes,PrintAttributes newAttributes,CancellationSignal cancellationSignal,LayoutResultCallback callback, Bundle metadata) {
                  try{
                    if (cancellationSignal.isCanceled()) {
                      callback.onLayoutCancelled();
                      return;
                    }                   

                    // Page count is not set, so the print system works it out from the PDF data
                    // written in onWrite. Passing true tells it the layout changed.
                    PrintDocumentInfo pdi = new PrintDocumentInfo.Builder("DC Print").setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build();                   
                    callback.onLayoutFinished(pdi, true);
                  }
                  catch(Exception e){
                    wsObj.displayMessage(view, "Your Device does not support Print Feature", 1);
                  }
                }

                @Override
                public void onWrite(final PageRange[] pages,final ParcelFileDescriptor destination,final CancellationSignal cancellationSignal,final WriteResultCallback callback) {                 

                  InputStream input = null;
                  OutputStream output = null;
                  try {
                    // Reads AppProperty.mySyncList at write time, which can be later than the
                    // click, so it prints whatever is first in that array then.
                    input = new FileInputStream(Environment.getExternalStorageDirectory()+"/Bizmate/"+ClientConfig.folderName+"/"+AppProperty.mySyncList[0]);

                    output = new FileOutputStream(destination.getFileDescriptor());

                    // Copies the stored PDF byte for byte in 1 KB chunks; the loop ends when read
                    // returns -1 at end of file. A 2500-byte file takes three reads of 1024, 1024
                    // and 452 bytes.
                    byte[] buf = new byte[1024];
                    int bytesRead;

                    while ((bytesRead = input.read(buf)) > 0) {
                      output.write(buf, 0, bytesRead);
                    }

                    // Reports that every page was written, since the whole file was copied with no
                    // page selection.
                    callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});

                  } catch (FileNotFoundException ee){
                    wsObj.displayMessage(view,"File Not Found",1);
                  } catch (Exception e) {
                    wsObj.displayMessage(view,"Error Printing File",1);
                  } finally {
                    // Both streams are closed whether or not the copy worked; the null checks
                    // cover a failure before either stream was opened.
                    try {
                      if(input!=null)
                        input.close();
                      if(output!=null)
                        output.close();
                    } catch (IOException e) {
                      e.printStackTrace();
                    }
                  }
                }

              },null);
            }catch(Exception e){
              wsObj.displayMessage(view, "Your Device does not support Print Feature",1);
            }
            break;
          } if(AppProperty.mySyncList.length>1)
          {
            wsObj.displayMessage(view, "Please Select only one File", 1);
            break;
          }else{
            wsObj.displayMessage(view, "Choose File To Print", 1);
            break;
          }
        }else{
          wsObj.displayMessage(view, "Your Device does not support Print Feature",1);
          break;
        }
      } catch(Exception e){
        e.printStackTrace();   
        wsObj.displayMessage(view, "Your Device does not support Print Feature",1);
      }
      break;        
    }
  }//end of Onclick

  private ArrayList<Uri> getUriListForImages() throws Exception 
  {
    ArrayList<Uri> uris = new ArrayList<Uri>();
    // A URI that cannot be built is logged and skipped, so the list can be shorter than the
    // selection.
    if(AppProperty.mySyncList.length>0){

      for (int i=0; i<AppProperty.mySyncList.length; i++) 
      {
        try{
          uris.add(Uri.fromFile(new File(Environment.getExternalStorageDirectory()+"/Bizmate/"+ClientConfig.folderName+"/"+AppProperty.mySyncList[i])));
        }catch(Exception e){
          e.printStackTrace();
        }
      }

    }
    return uris;
  }

  /**
   * Sets AppProperty.mySyncList to the names of the ticked entries, in list order. The name comes
   * from Companies.toString, which returns the file name.
   */
  public void companieslength() {

    try
    {
      int tempStringArrayLength = 0;
      Companies[] tempCompanieToCache = companiesToCache;
      // This first array is sized for every entry; the loop fills it and counts ticks. Five
      // entries with the second and fourth ticked give a count of 2.
      String[] tempStringArray = new String[companiesToCache.length];
      for (Companies tempCompany : tempCompanieToCache)
        if (tempCompany.isChecked())
        {
          tempStringArray[tempStringArrayLength]= tempCompany.toString();
          tempStringArrayLength++;
        }
      // The second pass fills an array of exactly the counted size, so with two ticks mySyncList
      // has length 2 with no empty slots.
      String [] tempSyncStringArray= new String[tempStringArrayLength];
      tempStringArrayLength = 0;
      for (Companies tempCompany : companiesToCache) {
        if (tempCompany.isChecked())
        {
          tempSyncStringArray[tempStringArrayLength]= tempCompany.toString();
          tempStringArrayLength++;
        }
      }
      AppProperty.mySyncList = tempSyncStringArray;     
    }catch(Exception e){
      e.printStackTrace();
    }
  }


  /**
   * Creates one unticked entry per name in AppProperty.pdfFileNameList, in the same order; an
   * empty list gives an empty array.
   */
  public void getCompanyList() {        
    companiesToCache = new Companies[AppProperty.pdfFileNameList.size()];
    for (int i=0;i<AppProperty.pdfFileNameList.size();i++) {
      Companies comp = new Companies(AppProperty.pdfFileNameList.get(i));
      companiesToCache[i] = comp;         
    }       
  }


  /**
   * Shows each entry as a text row with a checkbox that writes its tick straight back into the
   * Companies object.
   */
  private static class CompanyArrayAdapter extends ArrayAdapter<Companies>
  {
    private LayoutInflater inflater;

    public CompanyArrayAdapter(Context context, List<Companies> companyList)
    {
      super(context, R.layout.jtfilelistrow, R.id.rowTextView,companyList );            
      inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent)
    {
      company = (Companies)this.getItem( position );    
      CompanyViewHolder viewHolder = null;
      if( convertView == null )
      { 
        // A new row is built only when there is no recycled view; its holder is stored as the tag
        // so recycled rows skip findViewById.
        convertView = inflater.inflate(R.layout.jtfilelistrow, null);

        TextView textView = (TextView)convertView.findViewById(R.id.rowTextView);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.CheckBox01);

        try{
          // The font is loaded through the application context because the adapter is static and
          // has no fragment to use.
          textView.setTypeface(Typeface.createFromAsset(UILApplication.getAppContext().getAssets(), AppProperty.fontStyle));  
        }catch(Exception e){
          e.printStackTrace();
        }   

        viewHolder = new CompanyViewHolder( textView, checkBox );
        convertView.setTag( viewHolder );

        // The listener is attached once per row view and finds its entry through the checkbox tag,
        // so a recycled row updates the entry it currently shows.
        checkBox.setOnClickListener( new View.OnClickListener()
        {           
          @Override
          public void onClick(View v)
          {
            CheckBox cb = (CheckBox) v;
            company = (Companies) cb.getTag();                      
            company.setChecked( cb.isChecked() );            
          }
        } );
      }
      else
      {
        viewHolder = (CompanyViewHolder) convertView.getTag();            
      }

      CheckBox checkBox = viewHolder.getCheckBox();        
      TextView textView = viewHolder.getTextView();

      // The tag must be set before setChecked, so the listener always resolves to this position's
      // entry rather than the row's old one.
      checkBox.setTag( company );
      checkBox.setChecked( company.isChecked() ) ;
      textView.setText( company.getName() );

      return( convertView );
    }
  }



  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so the framework calls onCreateOptionsMenu and the search menu appears.
    setHasOptionsMenu(true);

  }


  @Override
  public void onCreateOptionsMenu(Menu  menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_item_file, menu);
    SearchManager searchManager =(SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
    SearchView searchView =(SearchView) menu.findItem(R.id.search).getActionView();     
    searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
    // Finds the platform's internal search plate by name to give it the app's text-field
    // background; this call fails if that view cannot be found.
    View searchPlate = searchView.findViewById(searchView.getResources().getIdentifier("android:id/search_plate", null, null));
    searchPlate.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light);
    searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener(){
      @Override
      public boolean onQueryTextChange(String query){       
        // Filters on every keystroke; returning false keeps the SearchView's default handling.
        showResults(query);
        return false;
      }
      @Override
      public boolean onQueryTextSubmit(String query){
        return false;
      }
    });       
  }


  @Override
  public boolean onOptionsItemSelected(MenuItem  item)
  {
    return super.onOptionsItemSelected(item);
  }



  /**
   * Rebuilds the visible list from the search text; every rebuild clears all ticks.
   */
  private void showResults(String query){
    try{
      AppProperty.pdfFileNameList.clear();
      int queryLength = query.length();      
      // A non-empty query keeps each full-list name that contains it, ignoring case: query "inv"
      // keeps "March_Invoice.pdf" and drops "Quote.pdf".
      if (!query.equals("")) {        
        for(int i=0;i<FullpdfFileNameList.size();i++){

          // Names shorter than the query are skipped before the contains test.
          if(queryLength<=FullpdfFileNameList.get(i).length()){

            if (FullpdfFileNameList.get(i).toLowerCase().contains(query.toLowerCase())) {
              try {                
                AppProperty.pdfFileNameList.add(FullpdfFileNameList.get(i));

              } catch (Exception e) {
                e.printStackTrace();
              }
            }
          }
        } 
        getCompanyList();
        companyList.clear();
        companyList.addAll( Arrays.asList(companiesToCache) );
        listAdapter.notifyDataSetChanged();
      } else{  
        // An empty query rescans the folder instead of using the full copy, so names are not
        // reversed and FullpdfFileNameList stays as it was.
        File mPath  = new File(Environment.getExternalStorageDirectory() + "/Bizmate/"+ClientConfig.folderName+"/");                   
        File[] files = mPath.listFiles();
        AppProperty.pdfFileNameList.clear();
        if (files != null){
          for (File file : files) {
            AppProperty.pdfFileNameList.add(file.getName());
          }
        } else{
          wsObj.displayMessage(view, "No Files to View",2);
        }
        getCompanyList();
        companyList.clear();
        companyList.addAll( Arrays.asList(companiesToCache) );
        listAdapter.notifyDataSetChanged();
      }
    }
    catch(Exception e){
      e.printStackTrace();
    }
  }

  @Override
  public void onStop() {       
    // Brings the action bar back on leaving, in case another screen hid it while this one was
    // showing.
    if(MainActivity.actionBar !=null && MainActivity.actionBar.isShowing() == false){
      MainActivity.actionBar.show();
    }
    super.onStop();
  }


  /**
   * Holds a row's text view and checkbox so getView can reuse them on recycled rows.
   */
  private static class CompanyViewHolder
  {
    private CheckBox checkBox;
    private TextView textView;

    public CompanyViewHolder(TextView textView, CheckBox checkBox)
    {
      this.checkBox = checkBox;
      this.textView = textView;
    }
    public CheckBox getCheckBox()
    {
      return this.checkBox;
    }    
    public TextView getTextView()
    {
      return this.textView;
    }
  }

  /**
   * One file in the list: its name and whether it is ticked. toString returns the name, which
   * companieslength relies on.
   */
  private static class Companies {

    private String name = "";   
    private boolean checked = false;

    public Companies(String name){
      this.name = name;
    }

    public String getName() {
      return name;
    }
   
    public boolean isChecked() {
      return checked;
    }    

    public void setChecked( boolean checked ) {
      this.checked = checked;
    }
    @Override
    public String toString()
    {
      return( name );
    }
  }
}
