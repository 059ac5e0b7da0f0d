package com.mivorio.dev354518.app414500;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * Pages one fragment per cursor row and identifies rows by their _id column, read as an int.
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
	/**
	 * Instance of the context
	 */
	protected Context context;
  /**
   * A SparseIntArray that maps ids in the cursor column
   * titled _id to the position of the matching row in the cursor.
   */
  protected SparseIntArray positionIds;
  /**
   * Maps the items returned by instantiateItem() to their row ids.
   */
  protected HashMap<Object, Integer> itemKeys = new HashMap<Object, Integer>();
  
  /**
   * The cursor this adapter is based on.
   */
  protected Cursor cursor;

  /**
   * Is true if the cursor this adapter is based on is valid.
   */
  protected boolean dataValid;

  /**
   * Index of the column titled _id, or -1 without a cursor.
   */
  protected int idColumn;

  /**
   * Constructor.
   * 
   * @param c
   *          The cursor to be represented by this adapter. It must have a
   *          column titled _id. May be null.
   */
  public CursorPagerAdapter( Context context, FragmentManager fm, Cursor c) {
    super(fm);
    boolean cursorPresent = c != null;
    cursor = c;
    dataValid = cursorPresent;
    this.context = context;
    // Throws IllegalArgumentException if a non-null cursor has no _id column.
    idColumn = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;
  }

  // Forget the id of the destroyed item.
  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
      // itemKeys must hold only live items. A stale entry would keep a destroyed fragment
      // reachable.
      itemKeys.remove(object);
      super.destroyItem(container, position, object);
  }
  
  /**
   * Given a cursor moved to a row, generate and return the fragment
   * for that row.
   * 
   * @param cursor The cursor positioned at the row.
   * @return The fragment for the row.
   */
  public abstract Fragment getFragment(Cursor cursor);

	/** {@inheritDoc} */
  @Override
	public int getCount() {
    // dataValid is true when the adapter's cursor has been initialized with a
    // cursor.
    return dataValid ? cursor.getCount() : 0;
	}

	/** {@inheritDoc} */
  @Override
	public Fragment getItem(int position) {
    // dataValid is true when the adapter's cursor has been initialized with a
    // cursor.
    Fragment fragment = null;
    if (dataValid) {
      // Move to the requested position.
      cursor.moveToPosition(position);
      // Get a fragment for that position.
      fragment = getFragment(cursor);
    }
    return fragment;
	}

  /**
   * Using _id makes FragmentPagerAdapter tie a fragment to its row rather than its position.
   * Without valid data, or when the move fails, it falls back to the position-based id.
   */
  @Override
  public long getItemId(int position) {
    // dataValid is true when the adapter's cursor has been initialized with a
    // cursor.
    if (dataValid) {
      // Move to the requested position.
        if (cursor.moveToPosition(position)) {
          // return the value in the id column.
            return cursor.getInt(idColumn);
        }
    }
    return super.getItemId(position);
  }

  @Override
  public int getItemPosition(Object object) {
      Integer id = itemKeys.get(object);
      if (id != null && positionIds != null) {
          // A missing id yields POSITION_NONE, so the pager removes the item. Otherwise it gets the
          // row's current position.
          return positionIds.get(id, POSITION_NONE);
      }
      // Items with no recorded id, or any item before positionIds is set, count as gone.
      return POSITION_NONE;
  }
  @Override
  public Object instantiateItem(ViewGroup container, int position) {
      if(!dataValid) {
          throw new IllegalStateException("this should only be called when the cursor is valid");
      }
      if(!cursor.moveToPosition(position)) {
          throw new IllegalStateException("couldn't move cursor to position " + position);
      }
      final int id = cursor.getInt(idColumn);
      final Object item = super.instantiateItem(container, position);
      // Each created item is keyed to its row id so getItemPosition can place it after the data
      // changes.
      itemKeys.put(item, id);
      return item;
  }

}
