/*
 * Orders Department objects by name, ignoring case by uppercasing both names, with the direction
 * taken from DepartmentFragment.sortBy, which is read on every comparison.
 */
package com.milalor.util;

import com.pellaro.dclist.Department;
import com.pellaro.digitalcatalogue.fragment.DepartmentFragment;

import java.util.Comparator;

public class SortDepartments {

    /**
     * One shared instance serves all callers; it holds no state of its own.
     */
    public static SortDepartmentsComparator comparator = new SortDepartmentsComparator();

    public static class SortDepartmentsComparator implements
            Comparator<Department> {

        public int compare(Department itemsWithAllInfo1,
                           Department itemsWithAllInfo2) {

            // Any sortBy value other than "asc", in any case, gives descending order.
            String customerName1 = itemsWithAllInfo1.getName().toUpperCase();
            String customerName2 = itemsWithAllInfo2.getName().toUpperCase();
            //ascending order
            if (DepartmentFragment.sortBy.equalsIgnoreCase("asc")) {
                return customerName1.compareTo(customerName2);

                //descending order
            } else {
                return customerName2.compareTo(customerName1);
            }
        }
    }
}
