/*
 * Contract for supplying the current font sizes as an int array.
 */
package ir.evsavia.razavi.view.pray;

public interface IFontSizeHandler {


    int[] getFontSizes();


}
