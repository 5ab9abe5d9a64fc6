/*
 * Shows a PDF's outline as an expandable, indented list and returns the chosen destination to the
 * caller. Rows form a flat adapter of BookmarkItems. Expanding inserts an item's children right
 * after it, one level deeper, and collapsing removes the deeper rows that follow it. Each row
 * carries a cookie of indices joined by '|', which goTo returns with the result and onCreate
 * replays from the incoming "cookie" extra to reopen the same path. init must supply the renderer
 * before the screen is created, because onCreate reads the top level from it.
 */
package com.tf.thinkdroid.pdf.app;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tf.thinkdroid.pdf.pdf.CpdfRender;
import com.tf.thinkdroid.pdf.pdf.LinkAction;
import com.tf.thinkdroid.pdf.pdf.LinkGoTo;
import com.tf.thinkdroid.pdf.pdf.LinkURI;
import com.tf.thinkdroid.pdf.pdf.OutlineItem;
import com.tf.thinkdroid.pdf.pdf.PDFRef;

import java.util.Enumeration;
import java.util.Vector;
import java.util.regex.Pattern;

public class BookmarksScreen extends ListActivity {
    /**
     * A row's state: level is the indent depth starting at 0, and expanded means its children
     * follow it in the adapter. cookie is its path, such as "2|0" for the first child of the third
     * top-level entry.
     */
    private final class BookmarkItem {
        public OutlineItem oi;
        public boolean expanded;
        public int level;
        String cookie;
        
        public BookmarkItem(OutlineItem anOI, String aCookie, int aLevel) {
            oi = anOI;
            cookie = aCookie;
            level = aLevel;
        }
    }
    
    public final class BookmarksAdapter extends ArrayAdapter<BookmarkItem> {
        private Context ctx;
        
        public BookmarksAdapter(Context context) {
            super(context, ResourceHelper.getLayoutId("tfp_bookmark_row"));
            ctx = context;
        }

        @Override
        public final View getView(int position, View aView, ViewGroup parent) {
            View v;
            if (aView == null) {
                LayoutInflater vi = LayoutInflater.from(ctx);
                v = vi.inflate(ResourceHelper.getLayoutId("tfp_bookmark_row"), null);
            } else {
                v = aView;
            }
            
            BookmarkItem item = getItem(position);
            
            ImageView icon = (ImageView) v.findViewById(ResourceHelper.getViewId("tfp_icon"));
            // An expanded row shows the collapse icon. A closed row shows the expand icon only
            // when its outline item has a PDFRef first child, so leaves get an invisible icon that
            // still takes up space and keeps titles aligned.
            int visibility = View.INVISIBLE;
            if (item.expanded) {
                icon.setImageResource(ResourceHelper.getDrawableId("tfp_ic_list_collapse"));
                visibility = View.VISIBLE;
            } else {
                icon.setImageResource(ResourceHelper.getDrawableId("tfp_ic_list_expand"));
                if (item.oi.firstRef instanceof com.tf.thinkdroid.pdf.pdf.PDFRef) {
                    visibility = View.VISIBLE;
                }
            }
            icon.setVisibility(visibility);
            // Indents by 16 px per level, so a level-2 row starts 32 px in.
            icon.setPadding(item.level * 16, 0, 0, 0);
            
            TextView name = (TextView) v.findViewById(ResourceHelper.getViewId("tfp_name"));
            name.setText(item.oi.title);
            
            return v;
        }
    }
    
    private static CpdfRender pdfRender;

    /**
     * Must run before the activity is created, because onCreate reads the outline through this
     * renderer.
     */
    public static void init(CpdfRender aPDFRender) {
        pdfRender = aPDFRender;
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        ContextMenu.ContextMenuInfo ci = item.getMenuInfo();
        AdapterView.AdapterContextMenuInfo aci = (AdapterView.AdapterContextMenuInfo)ci;
        BookmarksAdapter adapter = (BookmarksAdapter)getListAdapter();
        BookmarkItem bi = adapter.getItem(aci.position); 
        // These ids match the ones added in onCreateContextMenu: 1 is go to, 2 is collapse and 3
        // is expand.
        switch (item.getItemId()) {
        case 3:
            expand(bi);
            break;

        case 2:
            collapse(bi);
            break;

        case 1:
            goTo(bi);
            break;
        }
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A system property set to "enabled" selects the light theme; it is set before
        // super.onCreate so that it applies to the content view.
        String id = System.getProperty("com.thinkfree.whitethemepolicy", "disabled");
        if (id.equalsIgnoreCase("enabled")) {
            setTheme(android.R.style.Theme_Light);
        }
        super.onCreate(savedInstanceState);
        setContentView(ResourceHelper.getLayoutId("tfp_bookmarks"));
        BookmarksAdapter adapter = new BookmarksAdapter(this);
        setListAdapter(adapter);
        registerForContextMenu(getListView());
        
        // A null item loads the top level, giving each entry its position as its cookie.
        expand(null);
        
        // reopen the outline path stored in the cookie ("top|child|child...")
        String oiCookie = getIntent().getStringExtra("cookie");
        if (oiCookie != null) {
            Pattern sep = Pattern.compile("[|]");
            String elts[] = sep.split(oiCookie);
            // Each step expands the row at pos, whose children then start at pos + 1, so adding
            // the child index plus one lands on that child; for "2|1", pos goes from 2 to 4. A
            // cookie part that is not a number throws NumberFormatException.
            int pos = Integer.parseInt(elts[0]);
            for (int i = 1; i < elts.length; i++) {
                BookmarkItem bi = adapter.getItem(pos);
                expand(bi);
                pos += Integer.parseInt(elts[i]) + 1;
            }
            setSelection(pos);
        }
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
        BookmarksAdapter adapter = (BookmarksAdapter)getListAdapter();
        BookmarkItem bi = adapter.getItem(info.position); 
        menu.setHeaderTitle(bi.oi.title);
        menu.add(0, 1, 0, ResourceHelper.getStringId("tfp_menu_go_to"));
        // Expand is offered only for closed rows that have children, matching the icon logic in
        // the adapter.
        if (bi.expanded) {
            menu.add(0, 2, 0, ResourceHelper.getStringId("tfp_menu_collapse"));
        } else {
            if (bi.oi.firstRef instanceof PDFRef) {
                menu.add(0, 3, 0, ResourceHelper.getStringId("tfp_menu_expand"));
            }
        }
    }
    
    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        BookmarksAdapter adapter = (BookmarksAdapter)getListAdapter();
        BookmarkItem bi = adapter.getItem(position);
        // Closed rows with children expand, closed leaves navigate, and expanded rows collapse.
        if (!bi.expanded) {
            if (bi.oi.firstRef instanceof PDFRef) {
                expand(bi);
            } else {
                goTo(bi);
            }
        } else if (bi.expanded) {
            collapse(bi);
        }
    }
    
    private void collapse(BookmarkItem bi) {
        BookmarksAdapter adapter = (BookmarksAdapter)getListAdapter();
        // Removes the rows after bi while they are deeper than it, which also drops expanded
        // grandchildren. The index stays fixed because each removal shifts the next row into it.
        int posDel = adapter.getPosition(bi) + 1;
        for (; posDel < adapter.getCount(); ) {
            BookmarkItem bid = adapter.getItem(posDel); 
            if (bid.level <= bi.level) {
                break;
            } else {
                adapter.remove(bid);
            }
        }
        bi.expanded = false;
    }
    
    private void expand(BookmarkItem bi) {
        BookmarksAdapter adapter = (BookmarksAdapter)getListAdapter();
        if (bi == null) {
            Vector<OutlineItem> outline = pdfRender.getOutline();
            if (outline != null) {
                Enumeration<OutlineItem> onum = outline.elements();
                int i = 0;
                while (onum.hasMoreElements()){
                    OutlineItem oi = onum.nextElement();
                    adapter.add(new BookmarkItem(oi, Integer.toString(i), 0));
                    i++;
                }
            }
        } else {
            // Children are inserted one at a time right after the parent, in outline order, each
            // one level deeper and with the cookie parent + "|" + index.
            int pos = adapter.getPosition(bi);
            String cookiePrefix = bi.cookie + "|";
            int level = bi.level + 1;

            // Children are read from the outline's first and last refs when not already loaded.
            // The list is cleared after insertion, so every expansion reads them again.
            if (bi.oi.kids == null) {
                bi.oi.kids = OutlineItem.readItemList(bi.oi.firstRef, bi.oi.lastRef, bi.oi.xref);
            }
            Enumeration<OutlineItem> okids = bi.oi.kids.elements();
            int kidCount = 0;
            while (okids.hasMoreElements()) {
                OutlineItem aKid = okids.nextElement();
                String cookie = cookiePrefix + Integer.toString(kidCount);
                BookmarkItem bik = new BookmarkItem(aKid, cookie, level);
                pos++;
                adapter.insert(bik, pos);
                kidCount++;
            }
            bi.oi.kids = null;
            bi.expanded = true;
        }
    }
    
    private void goTo(BookmarkItem bookmarkItem) {
        // A null item falls back to the list's selected row; with no selection, nothing happens.
        if (bookmarkItem == null) {
            int p = getSelectedItemPosition();
            if (p != ListView.INVALID_POSITION) {
                BookmarksAdapter adapter = (BookmarksAdapter)getListAdapter();
                bookmarkItem = adapter.getItem(p);
            }
        }
        if (bookmarkItem != null) {
            LinkAction la = bookmarkItem.oi.action;
            // An item with no action just closes the screen, without setting a result here.
            if (la == null) {
                finish();
            } else if (la.getKind() == 4) { // URI link
                String uri = ((LinkURI)la).uri;
                uri = Utils.verifyURIScheme(uri);
                // The URI is passed through Utils.verifyURIScheme; if that returns null, the
                // screen stays open.
                if (uri != null) {
                    Intent aboutToReturn = new Intent();
                    aboutToReturn.putExtra("cookie", bookmarkItem.cookie);
                    aboutToReturn.putExtra("uri", uri);
                    setResult(RESULT_OK, aboutToReturn);
                    finish();
                }
            } else if (la.getKind() == 1) { // go-to link
                // Go-to links are resolved to a page. Only a valid target whose page is above 0
                // returns page_num plus a scroll point, which is computed if the target has none.
                // Other action kinds do nothing.
                LinkTarget lt = new LinkTarget((LinkGoTo)la, pdfRender);
                if (lt.isValid()) {
                    int pageNum = lt.getPageNum();
                    if (pageNum > 0) {
                        Intent aboutToReturn = new Intent();
                        aboutToReturn.putExtra("cookie", bookmarkItem.cookie);
                        aboutToReturn.putExtra("page_num", pageNum);
                        if (lt.scroll == null) {
                            lt.scroll = lt.getScrollPoint();
                        }
                        aboutToReturn.putExtra("x_scroll", lt.scroll.x);
                        if (lt.scroll == null) {
                            lt.scroll = lt.getScrollPoint();
                        }
                        aboutToReturn.putExtra("y_scroll", lt.scroll.y);
                        setResult(RESULT_OK, aboutToReturn);
                        finish();
                    }
                }
            }
        }
    }
}
