/*
 * Callback interface with one method that receives four text values on submit.
 */
package nz.org.cynorio.android.widgetscommon;

public interface SubmitListener {
	void onSubmit(String individual, String text, String emphasize, String start);
}
