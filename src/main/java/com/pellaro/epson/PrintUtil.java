/*
 * Builds plain-text receipt sections for thermal printers: a header, an item table with a summary,
 * and a footer. There are wide layouts and narrower Bluetooth layouts, and the jewellery-style
 * Bluetooth table comes in two forms, one for the live cart and one for a stored quote. Headers
 * and footers take seller details from the JSON in AppProperty.buyerGstData and keep the
 * ClientConfig values when that parses to null. Item tables read the shared list
 * AppProperty.nextaurantCartData, or a QuoteRequest's details. Each row is laid out in fixed-width
 * String.format columns, and the summary comes from the summed amounts, the promo discount and a
 * rounding step.
 */
package com.pellaro.epson;

import com.google.gson.Gson;
import com.pellaro.customlistviewswipe.ItemRow;
import com.pellaro.dclist.AppProperty;
import com.pellaro.dclist.ClientConfig;
import com.pellaro.dclist.GstData;
import com.pellaro.dclist.QuoteDetails;
import com.pellaro.dclist.QuoteRequest;
import com.pellaro.digitalcatalogue.UILApplication;
import com.pellaro.pinkoimpex.R;
import com.milalor.util.PreferenceManager;
import com.milalor.util.Util;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PrintUtil {
    /**
     * Shared between the table builders, and each one overwrites it from
     * AppProperty.total_amount_print with the currency symbol removed before reading it.
     */
    private  static String nettotal="0";

    /**
     * Formats a numeric string through Util.format and returns any non-numeric text unchanged; a
     * null value throws NullPointerException, which this catch does not handle.
     */
    private static String formatOrRaw(String value) {
        try {
            return Util.format(Double.parseDouble(value));
        } catch (NumberFormatException e) {
            return value;
        }
    }
    /**
     * Returns four lines: the seller address, the GSTIN, the current date and time, and the bill
     * number. With fromHistory false and a stored counter of 41, the last line reads "Bill No:42".
     */
    public static String getHeader(boolean fromHistory, int ordernum) {

        String companyName = ClientConfig.brandName;
        String city = ClientConfig.forcity;
        String email = ClientConfig.email;
        String phone = ClientConfig.call;
        String gst_no="";
        Gson gson = new Gson();
        // When the JSON is null, Gson returns null and the ClientConfig defaults with an empty
        // GSTIN remain.
        GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);
        if(gstData!=null) {
        companyName = gstData.getSellerCompany();
        // Once the seller data parses, the address must be non-null, since trim is called on it.
        city = gstData.getSellerAddress().trim();
        email = gstData.getSellerEmail();
        phone = gstData.getSellerContact();
        gst_no = gstData.getSellerGSTNo();
       }

        Calendar calendar = Calendar.getInstance();
        // Two-digit day, month and year, then 24-hour time, in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm");
        String datetime = sdf.format(calendar.getTime());
        // Only reads the stored counter, defaulting to 0; nothing in this class writes it back.
        int num=PreferenceManager.getUserIntPreference(UILApplication.getAppContext(),"ordernum",0);

        return  city+"\nGSTIN:"+gst_no+"\n"+datetime+"\n"+"Bill No:"+ (fromHistory ? ordernum:(num+1));
    }

    /**
     * Returns the fixed closing line unless seller data parses, in which case footer1 is wrapped
     * in dashes; a null footer1 prints as the text "null" through string concatenation.
     */
    public static String getFooter()
    {
        String footer="\n--------------Visit again--------------";
        Gson gson = new Gson();
        GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);
        if(gstData!=null)
            footer="\n--------------"+gstData.getFooter1()+"--------------";
        return footer;
    }

    /**
     * Wide item table: name width 24, quantity 4, rate 6 and amount 8, followed by a summary
     * block. If anything outside the per-row parse throws, the text built so far is returned
     * without the summary.
     */
    public static String getPrintTextNextaurant( )
    {

        // replaceAll takes a regex, so the escaped pattern removes literal asterisks from the
        // underline resource.
        String address="\n"+UILApplication.getAppContext().getString(R.string.underline_epson).replaceAll("\\*","");

        // The trailing newline inside "Amount\n" puts the following underline on its own line.
        address+="\n"+String.format("%-24s %4s %-1s %6s %1s%8s","Particulars","Qty","x","Rate","=","Amount\n");

        address+=UILApplication.getAppContext().getString(R.string.underline_epson).replaceAll("\\*","");
        double total=0;
        int total_quantity=0;
        double net_total=0;

        try{
            // A null cart list throws here, and the outer catch then returns only the header rows.
            for (int i=0;i<AppProperty.nextaurantCartData.size();i++){

                // Names of 24 or more characters are cut to 22 plus "..", so a 30-character name
                // prints as exactly 24 characters.
                String itemname=AppProperty.nextaurantCartData.get(i).getItemName().length()>=24?
                        AppProperty.nextaurantCartData.get(i).getItemName().substring(0,22)+"..":
                        AppProperty.nextaurantCartData.get(i).getItemName();
                // These zero defaults let a row with an unparsable quantity or rate still print,
                // with amount 0. If only the rate fails, the parsed quantity is still counted.
                int qty=0;
                double rate=0;
                double amount=0;
                // Two fixed decimals, so a rate of 12.5 prints as "12.50".
                DecimalFormat df = new DecimalFormat("0.00");
                try{
                    qty= Integer.parseInt(AppProperty.nextaurantCartData.get(i).getItemQty());
                    rate=Double.parseDouble(AppProperty.nextaurantCartData.get(i).getItemRate());
                    // For example, quantity 3 at rate 45.5 gives 136.5, printed as "136.50".
                    amount=qty*rate;
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }

                // The quantity column shows the raw string from the row, not the parsed integer.
                String itemline=String.format("%-24s %4s %-1s %6s %1s%8s", itemname,
                        AppProperty.nextaurantCartData.get(i).getItemQty(),"x",
                        String.valueOf(df.format(rate)), "=", df.format(amount));
                // Inside the loop i is below size, so this holds for every row and each row starts
                // on a new line.
                if(AppProperty.nextaurantCartData.size()-i!=0)
                    address=address+"\n";
                address= address+itemline;

                total=total+amount;
                total_quantity=total_quantity+qty;
            }
            nettotal="0";

            // From here on the static field holds the stored total. If that total is not numeric,
            // the parse below throws and the whole summary block is skipped.
            nettotal=Util.removeCurrencySymbol(AppProperty.total_amount_print);
            double converted_discount=0;
            // The promo discount must be numeric once the currency symbol is removed; otherwise
            // the outer catch drops every summary line.
            converted_discount=Double.parseDouble(Util.removeCurrencySymbol(AppProperty.promoDiscount));
            net_total=Double.parseDouble(nettotal);
            String items_total=String.format("%-6s %-4s %-11s %-14s%-1s%8s", "Items:"
                    , Util.removeCurrencySymbol(String.valueOf(total_quantity)),  "", "Sub Total","="
                    , Util.removeCurrencySymbol(String.valueOf(Util.format(total))));

            // The tax lines are fixed labels without amounts. The label is longer than width 18,
            // and since a width is only a minimum, it prints in full.
            String tax1= String.format("%-6s %-4s %-5s %-18s%-1s%8s",  ""
                    , "",""
                    , "(Inclusive)CGST-2.5%","",""
            );
            String tax2=String.format("%-6s %-4s %-5s %-18s%-1s%8s",  ""
                    , "",""
                    , "(Inclusive)SGST-2.5%","",""
            );

            double netAmount=0;
            // Example: a subtotal of 250.40 less a discount of 10 gives 240.40. That rounds to
            // 240, so the round-off line shows 0.40, within double precision.
            netAmount =total - converted_discount;
            // Math.round rounds halves up, so 240.5 becomes 241 and the round-off is -0.5.
            long roundoff=Math.round(netAmount);
            double netround=(double) roundoff;
            double roundedoffval=netAmount - netround;
            String roundOff=String.format("%-6s %-4s %-5s %-20s%-1s%8s",  ""
                    , "",""
                    , "RoundOff(+/-)","="
                    , Util.removeCurrencySymbol(String.valueOf(Util.format(roundedoffval)))
            );
            // From this declaration on, nettotal names this local line rather than the static
            // field used above.
            String nettotal=String.format("%-6s %-4s %-11s %-14s%-1s%8s",  ""
                    , "",""
                    , "Net Total","="
                    , Util.removeCurrencySymbol(String.valueOf(Util.format(netround)))
            );
            String discount=String.format("%-6s %-4s %-11s %-14s%-1s%8s",  ""
                    , "",""
                    , "Discount","="
                    , Util.removeCurrencySymbol(String.valueOf(Util.format(converted_discount)))
            );
            address=address+"\n"+UILApplication.getAppContext().getString(R.string.underline_epson).replaceAll("\\*","");

            // Fixed order: subtotal, discount, both tax labels, round-off, net total.
            address=address+"\n"+items_total+"\n"+ discount+"\n"+tax1+"\n"+tax2+"\n"+roundOff+"\n"+nettotal;
        }catch (Exception e)
        {
            // Any failure in the loop or summary returns the partial text instead of throwing to
            // the caller.
            e.printStackTrace();
        }

        return address;
    }

    /*
    * Bluetooth printer
    * */
    public static String getHeaderBlueTooth(boolean fromHistory, String ordernum,String party_name,String party_address,String gst_no,String comment,String order_ref) {
        // Unlike getHeader, this output includes the company name and the party details.
        String companyName = ClientConfig.brandName;
        String city = ClientConfig.forcity;
        String email = ClientConfig.email;
        String phone = ClientConfig.call;
        // String.valueOf keeps the rate's default Java text form, so 72500.0 prints as "72500.0".
        String silver_rate=String.valueOf(AppProperty.silver_rate);
        String book_no="";

        Gson gson = new Gson();
        GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);
        // Here the seller GSTIN is held in book_no.
        if(gstData!=null) {
            companyName = gstData.getSellerCompany();
            city = gstData.getSellerAddress().trim();
            email = gstData.getSellerEmail();
            phone = gstData.getSellerContact();
            book_no = gstData.getSellerGSTNo();
        }

        // isEmpty needs non-null values here: an empty company falls back to the brand name, and
        // an empty GSTIN gets a fixed placeholder.
        if(companyName.isEmpty())
            companyName=ClientConfig.brandName;
        if(book_no.isEmpty())
            book_no="00XXXXX0000X0Z0";

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy HH:mm");
        String datetime = sdf.format(calendar.getTime());
        int num=PreferenceManager.getUserIntPreference(UILApplication.getAppContext(),"ordernum",0);
        // A new bill replaces the passed number with the stored counter plus one, while a bill
        // from history prints the passed string as given.
        if(!fromHistory)
        {
            num++;
            ordernum=String.valueOf(num);
        }
        else
        {
            String tempnum=String.valueOf(ordernum);
        }
        // Default label. For the two merchant paths tested next, both the label and the value
        // change to the order reference.
        String name_init="Bill No";
        // these merchants print the order reference instead of the bill number
        if(ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI")||ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI"))
        {
            name_init=UILApplication.getAppContext().getString(R.string.ordername);
            ordernum=order_ref;
        }
        // A null gst_no prints as empty, but any other null argument prints as the text "null".
        return  companyName+"\n"+city+"\nGSTIN:"+book_no+"\n"+datetime+"\n"+name_init+":"+ordernum+"\n\n"+"Party Name:"+party_name+
                "\n"+"Address:"+party_address+"\n"+"GST No:"+(gst_no==null?"":gst_no)+
                "\n"+"Silver Rate:"+silver_rate+"\n"+"Comment:"+comment;
    }

    /**
     * Uses shorter dash runs than getFooter to suit the narrow Bluetooth width.
     */
    public static String getFooterBlueTooth()
    {
        String footer="\n----------Visit again---------";
        Gson gson = new Gson();
        GstData gstData = gson.fromJson(AppProperty.buyerGstData, GstData.class);
        if(gstData!=null)
            footer="\n-------"+gstData.getFooter1()+"--------";
        // For these two merchants the footer is only a newline, even when seller data supplied
        // footer1.
        if(ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI")||ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI"))
            footer="\n";
        return footer;
    }

    /**
     * Narrow Bluetooth version of the wide table: name 12, quantity 3, rate 4 and amount 5, with
     * every number printed without decimals.
     */
    public static String getPrintTextNextaurantBlueTooth()
    {

        String address="\n"+UILApplication.getAppContext().getString(R.string.underline_bluetooth).replaceAll("\\*","");

        // The trailing newline in "Amt\n" moves the following underline onto its own line.
        address+="\n"+String.format("%-12s %3s %-1s %4s %1s%5s","Name","Qty","x","Rate","=","Amt\n");

        address+=UILApplication.getAppContext().getString(R.string.underline_bluetooth).replaceAll("\\*","");
        double total=0;
        int total_quantity=0;
        double net_total=0;
        // DecimalFormat rounds half-even by default, so 12.5 prints as "12" and 13.5 prints as
        // "14".
        DecimalFormat df = new DecimalFormat("0");

        try{
            for (int i=0;i<AppProperty.nextaurantCartData.size();i++){

                // Names of 12 or more characters become their first 10 characters plus "..".
                String itemname=AppProperty.nextaurantCartData.get(i).getItemName().length()>=12?
                        AppProperty.nextaurantCartData.get(i).getItemName().substring(0,10)+"..":
                        AppProperty.nextaurantCartData.get(i).getItemName();
                int qty=0;
                double rate=0;
                double amount=0;
                try{
                    qty= Integer.parseInt(AppProperty.nextaurantCartData.get(i).getItemQty());
                    rate=Double.parseDouble(AppProperty.nextaurantCartData.get(i).getItemRate());
                    // Integer quantity times double rate. For example, 2 at 99.5 gives 199.0,
                    // which prints as "199" under the whole-number format.
                    amount=qty*rate;
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }



                String itemline=String.format("%-12s %3s %-1s %4s %1s%5s", itemname,
                        AppProperty.nextaurantCartData.get(i).getItemQty(),"x",
                        String.valueOf(df.format(rate)), "=", df.format(amount));
                if(AppProperty.nextaurantCartData.size()-i!=0)
                    address=address+"\n";
                address= address+itemline;

                total=total+amount;
                total_quantity=total_quantity+qty;
            }
            nettotal="0";

            nettotal=Util.removeCurrencySymbol(AppProperty.total_amount_print);
            double converted_discount=0;
            converted_discount=Double.parseDouble(Util.removeCurrencySymbol(AppProperty.promoDiscount));
            net_total=Double.parseDouble(nettotal);
            String items_total=String.format("%-6s %-1s %-3s %-10s%-1s%8s", "Items:"
                    , Util.removeCurrencySymbol(String.valueOf(total_quantity)),  "", "Sub Total","="
                    , Util.removeCurrencySymbol(String.valueOf(df.format(total))));

            // Each tax label is far wider than its width 6 field and prints in full.
            String tax1= String.format("%-3s %-1s %-3s %-6s%-1s%1s",  ""
                    , "",""
                    , "(Inclusive)CGST-2.5%","",""
            );
            String tax2=String.format("%-3s %-1s %-3s %-6s%-1s%1s",  ""
                    , "",""
                    , "(Inclusive)SGST-2.5%","",""
            );

            double netAmount=0;
            netAmount =total - converted_discount;
            // A round-off smaller than half in magnitude, such as 0.4, prints as "0" under the
            // whole-number format.
            long roundoff=Math.round(netAmount);
            double netround=(double) roundoff;
            double roundedoffval=netAmount - netround;
            String roundOff=String.format("%-3s %-1s %-3s %-10s%-1s%8s",  ""
                    , "",""
                    , "RoundOff(+/-)","="
                    , Util.removeCurrencySymbol(String.valueOf(df.format(roundedoffval)))
            );
            String nettotal=String.format("%-6s %-1s %-3s %-10s%-1s%8s",  ""
                    , "",""
                    , "Net Total","="
                    , Util.removeCurrencySymbol(String.valueOf(df.format(netround)))
            );
            String discount=String.format("%-6s %-1s %-3s %-10s%-1s%8s",  ""
                    , "",""
                    , "Discount","="
                    , Util.removeCurrencySymbol(String.valueOf(df.format(converted_discount)))
            );
            address=address+"\n"+UILApplication.getAppContext().getString(R.string.underline_bluetooth).replaceAll("\\*","");

            address=address+"\n"+items_total+"\n"+ discount+"\n"+tax1+"\n"+tax2+"\n"+roundOff+"\n"+nettotal;
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return address;
    }

    /**
     * Jewellery-style Bluetooth table from the live cart, with two lines per item. The first line
     * gives the serial number, item code and gross weight, and the second gives pieces, net
     * weight, rate and amount.
     */
    public static String getPrintTextNextaurantBlueToothMuseek()
    {

        String address="\n"+UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*","");
        // Two header rows match the two-line item layout below them.
        address+="\n"+String.format("%-4s %-12s %12s","S.No","Item Code","Gross Weight\n");
        address+=String.format("%-4s %-4s %11s %9s %15s", "   ","Pcs","Net Wt","Rate","Amount\n");
        address+=UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*","");
        double total=0.0;
        double total_quantity=0.0;
        try{
            for (int i=0;i<AppProperty.nextaurantCartData.size();i++){
                // Row fields are read as strings and parsed one by one.
                ItemRow itemsList=AppProperty.nextaurantCartData.get(i);
                double qty=0.0;
                double rate=0.0;
                double amount=0.0;
                int pcs=0;
                try{

                    // Parsed as a double, so fractional quantities such as weights are kept.
                    qty= Double.parseDouble(itemsList.getItemQty());

                    // For the jewellery application type, the quantity is replaced. If pieces are
                    // given and the quantity's whole part matches them, the pieces are used
                    // (quantity "2" with pieces "2" gives 2). Otherwise the net weight is used
                    // (quantity "5.3" with pieces "1" takes the net weight, such as 4.8).
                    if(UILApplication.getAppFeatures().getApplication_type().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.jewellery)))
                    {
                        // A null pieces value throws NullPointerException, which this inner catch
                        // does not cover, so it ends the whole table build.
                        if(!itemsList.getPieces().isEmpty() && (int)qty==(int)Double.parseDouble(itemsList.getPieces()))
                             qty=Double.parseDouble(itemsList.getPieces());
                        else
                            qty=Double.parseDouble(itemsList.getNetWeight());
                    }
                    rate=Double.parseDouble(itemsList.getItemRate());
                    // The cast truncates, so pieces "2.0" print as 2.
                    if(!itemsList.getPieces().isEmpty())
                        pcs=(int) Double.parseDouble(itemsList.getPieces());
                    // Example: rate 6200 times a net weight of 4.8 gives 29760.
                    amount=rate*qty;

                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }

                // Serial numbers start at 1 from the loop index.
                String s1= String.format("%-4s %-12s %12s", String.valueOf(i+1),itemsList.getItemCode(),itemsList.getGrossWeight());
                // The net weight and rate are parsed again here, outside the inner try. A
                // non-numeric value here is printed as given.
                String s2=String.format("%5s %3s %10s %9s %15s","  ",String.valueOf(pcs),formatOrRaw(itemsList.getNetWeight()),formatOrRaw(itemsList.getItemRate()),Util.format(amount));
                if(AppProperty.nextaurantCartData.size()-i!=0)
                    address=address+"\n";
                address= String.format("%s%s\n%s", address,s1,s2);
                total=total+amount;
                // This total mixes pieces and weights when the jewellery rule chooses different
                // sources across rows.
                total_quantity=total_quantity+qty;
            }
            nettotal="0";

            nettotal=Util.removeCurrencySymbol(AppProperty.total_amount_print);
            double converted_discount=0;
            converted_discount=Double.parseDouble(Util.removeCurrencySymbol(AppProperty.promoDiscount));
            String items_total=String.format("%-10s%-1s%8s", "Items:"
                    , Util.removeCurrencySymbol(String.valueOf(total_quantity)),  "", "Sub Total",":"
                    , Util.removeCurrencySymbol(Util.format(total)));
            // For other merchants these lines stay empty and print as blank lines in the output.
            String total_gst="";
            String total_net="";
            if(ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI")||ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI"))
            {

                // Labels are right-aligned in 33 columns and values in 12, with the colon between
                // them.
                items_total=String.format("%33s%-1s%12s",  "Sub Total",":"
                        , Util.removeCurrencySymbol(Util.format(total)));
                total_gst=String.format("%33s%-1s%12s",  "Gst Total",":",
                        Util.removeCurrencySymbol(AppProperty.total_gst_print));


                // The printed net total is the stored total amount, not a sum from this loop.
                total_net=String.format("%33s%-1s%12s",  "Net Total",":", Util.removeCurrencySymbol(nettotal));

                try {
                    Double.parseDouble(AppProperty.total_gst_print);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            // The piece, net-weight and gross-weight totals come as prepared strings from
            // AppProperty, not from this loop.
            String total_pcs=String.format("%-10s%-1s%8s",  "Pcs:"
                     , AppProperty.total_pieces_jewellery,"",""
                    ,"","");
            String tot_net_wt=String.format("%-10s%-1s%8s",  "Nwt:"
                    , AppProperty.total_netweight_jewellery,"",""
                    ,"","");
            String tot_gross_wt=String.format("%-10s%-1s%8s",  "Gwt:"
                    , AppProperty.total_gross_jewellery,"",""
                    ,"","");
            String tax1= String.format("%-3s %-1s %-3s %-6s%-1s%1s",  ""
                    , "",""
                    , "(Inclusive)GST-3%","",""
            );


            double netAmount=0;
            // For other merchants the net amount is the loop subtotal less the discount.
            netAmount =total - converted_discount;
            if(ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI")||ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
                // For these two merchants the stored total replaces the subtotal, and it must be
                // numeric or the summary is skipped.
                netAmount = Double.parseDouble(nettotal) - converted_discount;
            }
            long roundoff=Math.round(netAmount);
            double netround=(double) roundoff;
            double roundedoffval=netAmount - netround;
            String roundOff=String.format("%-3s %-1s %-3s %-10s%-1s%8s",  ""
                    , "",""
                    , "RoundOff(+/-)","="
                    , Util.removeCurrencySymbol(Util.format(roundedoffval))
            );
            // The indices 4$, 5$ and 6$ pick "Net Total", "=" and the amount, so the three empty
            // leading arguments are never printed.
            String nettotal=String.format("%4$-10s%5$-1s%6$8s",  ""
                    , "",""
                    , "Net Total","="
                    , Util.removeCurrencySymbol(Util.format(netround))
            );
            // The discount line appears only when the amount is above 0; a zero discount leaves an
            // empty string, which prints as a blank line.
            String discount=Util.removeCurrencySymbol(Util.format(converted_discount));

            if(!discount.isEmpty()&&Double.parseDouble(discount)>0) {
                discount = String.format("%4$-10s%5$-1s%6$8s", "", "", "", "Discount", "=", discount);
            }
            else
            {
                discount="";
            }
            // The Museek underline closes the item rows before the summary lines begin.
            address=address+"\n"+UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*","");

            address=address+"\n"+items_total+"\n"+total_gst+"\n"+total_net+"\n"+total_pcs+"\n"+tot_net_wt +"\n"+tot_gross_wt+"\n"+ discount+"\n\n"+nettotal;
        }catch (Exception e)
        {
            e.printStackTrace();
        }

        return address;
    }

    /**
     * Same layout as the live-cart Museek table, but built from a stored QuoteRequest. Its values
     * are already numeric, and the piece and weight totals are summed in this loop.
     */
    public static String getPrintTextNextaurantBlueToothMuseekReprint(QuoteRequest quoteRequest)
    {

        String address="\n"+UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*","");
        address+="\n"+String.format("%-4s %-12s %12s","S.No","Item Code","Gross Weight\n");
        address+=String.format("%-4s %-4s %11s %9s %15s", "   ","Pcs","Net Wt","Rate","Amount\n");
        address+=UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*","");
        double total=0.0;
        double total_quantity=0.0;

        // These totals are doubles, so fractional weights are kept as they are added.
        double gross_weight=0,quantity=0,pieces=0;
        try{

            // A null detail list throws here, and the outer catch returns only the header rows.
            for (int i=0;i<quoteRequest.getQuoteDetails().size();i++){
                QuoteDetails quoteDetails=(QuoteDetails) quoteRequest.getQuoteDetails().get(i);
                double qty=0.0;
                double rate=0.0;
                double amount=0.0;
                int pcs=0;
                try{

                    // Applies the same jewellery rule as the live-cart version on numeric fields,
                    // with no empty check because pieces are a number.
                    qty=quoteDetails.getQuantity();

                    if(UILApplication.getAppFeatures().getApplication_type().equalsIgnoreCase(UILApplication.getAppContext().getString(R.string.jewellery)))
                    {
                        if((int)qty==(int)quoteDetails.getPieces())
                            qty=quoteDetails.getPieces();
                        else
                            qty=quoteDetails.getNetWeight();
                    }
                    rate=quoteDetails.getPrice1();
                    // Pieces are printed only when nonzero, and the cast truncates, so 2.7 prints
                    // as 2.
                    if(quoteDetails.getPieces()!=0)
                        pcs=(int) quoteDetails.getPieces();
                    amount=rate*qty;

                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }

                String s1= String.format("%-4s %-12s %12s", String.valueOf(i+1),quoteDetails.getItemCode(),quoteDetails.getGrossWeight());
                String s2=String.format("%5s %3s %10s %9s %15s","  ",String.valueOf(pcs),Util.format( quoteDetails.getNetWeight()),Util.format( quoteDetails.getPrice1()),Util.format(amount));
                if(quoteRequest.getQuoteDetails().size()-i!=0)
                    address=address+"\n";
                address= String.format("%s%s\n%s", address,s1,s2);
                total=total+amount;
                total_quantity=total_quantity+qty;
                // Running sums for the Pcs, Nwt and Gwt summary lines. Note that quantity holds
                // the summed net weight.
                pieces+=quoteDetails.getPieces();
                gross_weight+=quoteDetails.getGrossWeight();
                quantity+=quoteDetails.getNetWeight();
            }
            nettotal="0";

            // Net total is the amount plus the parsed GST, as text: 1000 plus 30 gives "1030.0".
            nettotal=String.valueOf(quoteRequest.getTotalAmt1()+Double.parseDouble(quoteRequest.getTotalProductGST()));
            double converted_discount=0;
            // The stored promo discount must be numeric, or the whole summary is skipped.
            converted_discount=Double.parseDouble(quoteRequest.getPromoDiscount());
            String items_total=String.format("%-10s%-1s%8s", "Items:"
                    , Util.removeCurrencySymbol(String.valueOf(total_quantity)),  "", "Sub Total",":"
                    , Util.removeCurrencySymbol(Util.format(total)));
            String total_gst="";
            String total_net="";
            if(ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI")||ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI"))
            {

                items_total=String.format("%33s%-1s%12s",  "Sub Total",":"
                        , Util.removeCurrencySymbol(Util.format(total)));
                // The GST total is printed as the raw string from the quote.
                total_gst=String.format("%33s%-1s%12s",  "Gst Total",":",
                        quoteRequest.getTotalProductGST());


                // Parses the net total and formats it again, so "1030.0" is shown in Util.format's
                // style.
                total_net=String.format("%33s%-1s%12s",  "Net Total",":", Util.removeCurrencySymbol(Util.format(Double.parseDouble(nettotal))));

                try {
                    Double.parseDouble(AppProperty.total_gst_print);
                } catch (NumberFormatException ex) {
                    ex.printStackTrace();
                }
            }
            // These totals are formatted through Util.format, unlike the live-cart version, which
            // prints prepared strings.
            String total_pcs=String.format("%-10s%-1s%8s",  "Pcs:"
                    , Util.format(pieces),"",""
                    ,"","");
            String tot_net_wt=String.format("%-10s%-1s%8s",  "Nwt:"
                    , Util.format(quantity),"",""
                    ,"","");
            String tot_gross_wt=String.format("%-10s%-1s%8s",  "Gwt:"
                    , Util.format(gross_weight),"",""
                    ,"","");
            String tax1= String.format("%-3s %-1s %-3s %-6s%-1s%1s",  ""
                    , "",""
                    , "(Inclusive)GST-3%","",""
            );


            double netAmount=0;
            netAmount =total - converted_discount;
            if(ClientConfig.merchantPath.equalsIgnoreCase("GLITIANI")||ClientConfig.merchantPath.equalsIgnoreCase("ASHTALAXMI")) {
                // For these two merchants the quote's amount plus GST replaces the summed row
                // amounts.
                netAmount = Double.parseDouble(nettotal) - converted_discount;
            }
            long roundoff=Math.round(netAmount);
            double netround=(double) roundoff;
            double roundedoffval=netAmount - netround;
            String roundOff=String.format("%-3s %-1s %-3s %-10s%-1s%8s",  ""
                    , "",""
                    , "RoundOff(+/-)","="
                    , Util.removeCurrencySymbol(Util.format(roundedoffval))
            );
            // The static nettotal field still holds the quote total, so this printed line uses a
            // separate name.
            String nettotal1=String.format("%4$-10s%5$-1s%6$8s",  ""
                    , "",""
                    , "Net Total","="
                    , Util.removeCurrencySymbol(Util.format(netround))
            );
            // As in the live-cart version, the discount line is shown only when the formatted
            // amount parses above 0.
            String discount=Util.removeCurrencySymbol(Util.format(converted_discount));

            if(!discount.isEmpty()&&Double.parseDouble(discount)>0) {
                discount = String.format("%4$-10s%5$-1s%6$8s", "", "", "", "Discount", "=", discount);
            }
            else
            {
                discount="";
            }
            address=address+"\n"+UILApplication.getAppContext().getString(R.string.underline_museek).replaceAll("\\*","");

            // The order matches the live-cart version, so a reprint lines up with the first print.
            address=address+"\n"+items_total+"\n"+total_gst+"\n"+total_net+"\n"+total_pcs+"\n"+tot_net_wt +"\n"+tot_gross_wt+"\n"+ discount+"\n\n"+nettotal1;
        }catch (Exception e)
        {
            // Any failure returns the partial text built so far.
            e.printStackTrace();
        }

        return address;
    }

}
