package app.update.dialog;

/**
 * One row of the update app's update_info table: the update it offers for a package.
 */
public final class PackageUpdateInfo {
    /**
     * The fields mirror the table's columns; CallbackHandler.onUpgrade picks a row by its
     * pkg_name.
     */
    public String pkgName;
    public int type;
    public int newVersionCode;
    public String newVersionName;
    public String description;
    /** 0 means a forced update. */
    public int canUseOld;
    public String md5Patch;
    public String md5All;
    public String url;
    public int patchSize;
    public int allSize;
    public String fileName;
    public String oldFileDir;
    public int downloadFinished;
    public int patchFinished;
    public int installFinished;
    /** 1 while the update app is updating the package. */
    public int status;
}
