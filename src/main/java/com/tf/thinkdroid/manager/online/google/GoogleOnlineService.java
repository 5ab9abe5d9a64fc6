package com.tf.thinkdroid.manager.online.google;

import com.tf.common.net.login.AbstractLogin;
import com.tf.gdata.client.docs.DocsService;
import com.tf.gdata.client.spreadsheet.SpreadsheetService;
import com.tf.thinkdroid.manager.action.online.DownloadAction;
import com.tf.thinkdroid.manager.action.online.LoginAction;
import com.tf.thinkdroid.manager.action.online.UploadAction;
import com.tf.thinkdroid.manager.action.online.google.GoogleDownloadAction;
import com.tf.thinkdroid.manager.action.online.google.GoogleLogin;
import com.tf.thinkdroid.manager.action.online.google.GoogleLoginAction;
import com.tf.thinkdroid.manager.file.IFile;
import com.tf.thinkdroid.manager.online.OnlineService;

import java.util.HashMap;

/**
 * This class provides services for connecting with Google Docs.
 */
public final class GoogleOnlineService extends OnlineService {

    /** Document type to file extension mapping used in Google Docs. */
    static public HashMap<String, String> docTypeToExtMap = new HashMap<String, String>();

    /** Document type to export url mapping used for downloading files from Google Docs. */
    static public HashMap<String, String> exportUrlMap =
            new HashMap<String, String>();

    /** Document type to url mapping used for opening files in Google Docs. */
    static public HashMap<String, String> openUrlMap =
            new HashMap<String, String>();

    /** the url for document list */
    static public String docListFeedUrl = "https://docs.google.com/feeds/documents/private/full";

    /* add valid export type here */
    static {
        // Documents
        docTypeToExtMap.put("document", "doc");
        // "pdf" has an extension entry only; exportUrlMap and openUrlMap have no "pdf" key, so
        // lookups there return null.
        docTypeToExtMap.put("presentation", "ppt");
        // These maps are static, so their entries are shared by every instance and any change
        // applies to all callers.
        docTypeToExtMap.put("spreadsheet", "xls");
        docTypeToExtMap.put("pdf", "pdf");

        // Downloads
        exportUrlMap.put("document", "https://docs.google.com/feeds/download/documents/Export");
        exportUrlMap.put("presentation", "https://docs.google.com/feeds/download/presentations/Export");
        exportUrlMap.put("spreadsheet", "https://spreadsheets.google.com/feeds/download/spreadsheets/Export");

        // browser
        openUrlMap.put("document", "http://docs.google.com/Doc?docid");
        openUrlMap.put("presentation", "http://docs.google.com/present/edit?id");
        openUrlMap.put("spreadsheet", "http://spreadsheets.google.com/ccc?key");
    }

    /**
     * Service for connecting with Google login.
     */
    private GoogleLogin login;
    /**
     * Service for connecting with Google docs and downloading files.
     */
    private DocsService docsService;
    /**
     * Service for connecting with Google spreadsheets and downloading files.
     */
    private SpreadsheetService spreadsheetService;

    /**
     * Must run before createDownloadAction and createLoginAction, which read the fields set here;
     * until then those fields are null.
     */
    @Override
    protected AbstractLogin createLogin() {
        // the application name is used to identify the client on the Google server
        docsService = new DocsService("GDocsDownloader");
        // Both services are created with the same client name.
        spreadsheetService = new SpreadsheetService("GDocsDownloader");

        // The login and the download action created later receive the same two service instances.
        login = new GoogleLogin(docsService, spreadsheetService);
        return login;
    }

    @Override
    protected DownloadAction createDownloadAction() {
        return new GoogleDownloadAction(docsService, spreadsheetService);
    }

    @Override
    protected LoginAction createLoginAction() {
        return new GoogleLoginAction(login);
    }

    @Override
    protected UploadAction createUploadAction() {
        // This service supplies no upload action; callers receive null.
        return null;
    }

    @Override
    protected IFile getIFile(String path) {
        // Returns null for every path.
        return null;
    }

    /**
     * Returns the service for connecting with Google docs and downloading files.
     */
    public DocsService getDocsService() {
        // Null until createLogin has run.
        return docsService;
    }
}
