package nz.org.cynorio.android.widgetscommon;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loader that serves a given cursor, re-delivers it on content changes and
 * closes cursors that are replaced.
 *
 *
 */
public final class CursorLoader extends AsyncTaskLoader<Cursor> 
{
    private Cursor cursor;
    private final ForceLoadContentObserver observer = new ForceLoadContentObserver();
    private Cursor observedCursor;

    /* (non-Javadoc)
	 * @see android.support.v4.content.Loader#deliverResult(java.lang.Object)
	 */
	@Override
	public final void deliverResult(Cursor data) {
        swapCursor(data);
	}

	@Override
    public final Cursor loadInBackground() {
        if (cursor != null) {
        	// getCount forces the cursor to fill on the background thread.
        	cursor.getCount();
        	// The observer triggers a reload when the data changes; it is registered once per
        	// cursor, as a reload loads the same cursor again.
        	if (observedCursor != cursor) {
        		cursor.registerContentObserver(observer);
        		observedCursor = cursor;
        	}
        }
        return cursor;
    }
    
    @Override
    public final void onCanceled(Cursor cursor) {
        // The held cursor is kept open for the next start; only another cursor is closed.
        if (cursor != null && cursor != this.cursor && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public CursorLoader(Context context, Cursor content) {
        super(context);
        cursor = content;
    }

    /**
     * Swaps in a new cursor, delivers it when started and closes the old one.
     * 
     * @param cursor the new cursor
     */
    private void swapCursor(Cursor cursor) {
        // After a reset a new cursor is closed and not kept.
        if (isReset()) {
            if (cursor != null) {
            	cursor.close();
            }
            return;
        }
        Cursor oldCursor = this.cursor;
        this.cursor = cursor;
        if (isStarted()) {
            super.deliverResult(cursor);
        }
        // Delivered before the old cursor is closed, so clients never hold a closed cursor; the
        // same cursor is not closed.
        if (oldCursor != null && !oldCursor.equals(cursor) && !oldCursor.isClosed()) {
        	oldCursor.close();
        }
    }

    @Override
    protected final void onStartLoading() {
        if(cursor != null) {
            swapCursor(cursor);
        }
        // Forces a load when the content has changed or no cursor is held yet.
        if (takeContentChanged() || cursor == null) {
            forceLoad();
        }
    }

    @Override
    protected final void onStopLoading() {
        this.cancelLoad();
    }    
    @Override
    protected final void onReset() {
        // Cursor is closed and cleared last, so no delivery can use it afterwards.
        super.onReset();
        onStopLoading();
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
        }
        cursor = null;
    }
    
    
    
}
