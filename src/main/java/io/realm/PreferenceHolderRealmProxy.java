/*
 * Binds PreferenceHolder objects to rows of a Realm table that has four string columns and an
 * integer primary key, PreferenceID. The static block registers that schema,
 * PreferenceHolderColumnInfo resolves each column's key by name, and each proxy reads and writes
 * its row through those keys. A proxy takes its realm, row and column info from the per-thread
 * object context, so copyOrUpdate fills that context right before constructing a proxy and clears
 * it afterwards. copyOrUpdate turns a plain object into a managed one, either by overwriting the
 * row with the same PreferenceID or by inserting a new row, while createDetachedCopy turns a
 * managed one back into a plain copy. Setters behave differently while a proxy is still under
 * construction, and setPreferenceID throws once construction is over.
 */
package io.realm;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.Table;
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import models.PreferenceHolder;
import realmcore.ColumnInfo;
import realmcore.RealmObjectProxy;
import realmcore.Row;

public class PreferenceHolderRealmProxy extends PreferenceHolder
    implements RealmObjectProxy {

    //-- SchemaInfo CODE
    public static final OsObjectSchemaInfo schemaInfo;

    static {
        // Five persisted columns and no link columns; the later key lookups go by property name,
        // so this array order only sets registration order.
        long[] nativePersistedPropertyKeyArray = new long[5];
        long[] nativeLinkPropertyKeyArray = new long[0];
        RealmFieldType stringType = RealmFieldType.STRING;

        nativePersistedPropertyKeyArray[0] = Property.nativeCreatePersistedProperty("CompanyFeedback", "", Property.convertFromRealmFieldType(stringType, false), false, false);
        nativePersistedPropertyKeyArray[1] = Property.nativeCreatePersistedProperty("ProductSupport", "", Property.convertFromRealmFieldType(stringType, false), false, false);
        nativePersistedPropertyKeyArray[2] = Property.nativeCreatePersistedProperty("ProductComplaint", "", Property.convertFromRealmFieldType(stringType, false), false, false);
        nativePersistedPropertyKeyArray[3] = Property.nativeCreatePersistedProperty("ProductFeedback", "", Property.convertFromRealmFieldType(stringType, false), false, false);
        // Unlike the four string columns, PreferenceID passes true to convertFromRealmFieldType
        // and to the first trailing flag; it is the column copyOrUpdate looks rows up by and the
        // one setPreferenceID refuses to change after construction.
        nativePersistedPropertyKeyArray[4] = Property.nativeCreatePersistedProperty("PreferenceID", "", Property.convertFromRealmFieldType(RealmFieldType.INTEGER, true), true, false);

        // The schema entry is named PreferenceHolder, the same name PreferenceHolderColumnInfo
        // looks up, so the two names must change together.
        OsObjectSchemaInfo info = new OsObjectSchemaInfo("", "PreferenceHolder", false, null);
        OsObjectSchemaInfo.nativeAddProperties(info.nativePtr, nativePersistedPropertyKeyArray, nativeLinkPropertyKeyArray);
        schemaInfo = info;
    }

    /**
     * Holds the native key of each PreferenceHolder column so proxies can address cells without
     * looking names up on every access.
     */
    public static final class PreferenceHolderColumnInfo extends ColumnInfo {
        public long companyFeedbackIndex;
        public long productSupportIndex;
        public long productComplaintIndex;
        public long productFeedbackIndex;
        public long preferenceIdIndex;

        public PreferenceHolderColumnInfo(OsSchemaInfo osSchemaInfo) {
            // Five matches the number of addColumnDetails calls below; each call resolves one key
            // by property name from the PreferenceHolder schema entry.
            super(5, true);
            OsObjectSchemaInfo objectSchemaInfo = osSchemaInfo.getObjectSchemaInfo("PreferenceHolder");
            companyFeedbackIndex = addColumnDetails("CompanyFeedback", "CompanyFeedback", objectSchemaInfo);
            productSupportIndex = addColumnDetails("ProductSupport", "ProductSupport", objectSchemaInfo);
            productComplaintIndex = addColumnDetails("ProductComplaint", "ProductComplaint", objectSchemaInfo);
            productFeedbackIndex = addColumnDetails("ProductFeedback", "ProductFeedback", objectSchemaInfo);
            preferenceIdIndex = addColumnDetails("PreferenceID", "PreferenceID", objectSchemaInfo);
        }

        /**
         * Overwrites every key in dst with the one from src; both arguments must really be
         * PreferenceHolderColumnInfo, or the casts throw ClassCastException.
         */
        @Override
        @SuppressWarnings("unchecked")
        public final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final PreferenceHolderColumnInfo src = (PreferenceHolderColumnInfo) rawSrc;
            final PreferenceHolderColumnInfo dst = (PreferenceHolderColumnInfo) rawDst;
            dst.companyFeedbackIndex = src.companyFeedbackIndex;
            dst.productSupportIndex = src.productSupportIndex;
            dst.productComplaintIndex = src.productComplaintIndex;
            dst.productFeedbackIndex = src.productFeedbackIndex;
            dst.preferenceIdIndex = src.preferenceIdIndex;
        }
    }

    /**
     * Column keys for this proxy's row, set together with proxyState by realm$injectObjectContext.
     */
    public PreferenceHolderColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs; then holds the realm, the row, the default-value
     * policy and the excluded fields taken from the per-thread context.
     */
    public ProxyState<PreferenceHolder> proxyState;

    /**
     * Marks construction as finished; from then on setters write through the live row after a
     * validity check, and setPreferenceID throws.
     */
    public PreferenceHolderRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once a ProxyState exists, so a second call never rebinds the proxy to
        // whatever the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }
        // Reads the per-thread context, which copyOrUpdate fills just before each new
        // PreferenceHolderRealmProxy() and clears right after; this must run inside that window to
        // pick up the intended row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PreferenceHolderColumnInfo) context.columnInfo;
        this.proxyState = new ProxyState<PreferenceHolder>(this);
        proxyState.realm = context.realm;
        proxyState.row = context.row;
        proxyState.acceptDefaultValue = context.acceptDefaultValue;
        proxyState.excludeFields = context.excludeFields;
    }

    /**
     * Validates the realm through checkIfValid, then reads the cell using the key from columnInfo.
     */
    @Override
    @SuppressWarnings("cast")
    public String getCompanyFeedback() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.companyFeedbackIndex);
    }

    /**
     * During construction, the value is written straight to the table with the default flag, and
     * only if the context allowed defaults. copyOrUpdate sets acceptDefaultValue to false, so
     * values a PreferenceHolder constructor assigns are dropped and the row keeps what the builder
     * wrote. After construction, null clears the cell and any other string overwrites it.
     */
    @Override
    public void setCompanyFeedback(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.companyFeedbackIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.companyFeedbackIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.companyFeedbackIndex);
            return;
        }
        proxyState.row.setString(columnInfo.companyFeedbackIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getProductSupport() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.productSupportIndex);
    }

    /**
     * Follows the same two-phase rule as setCompanyFeedback, applied to the ProductSupport column.
     */
    @Override
    public void setProductSupport(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.productSupportIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.productSupportIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.productSupportIndex);
            return;
        }
        proxyState.row.setString(columnInfo.productSupportIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getProductComplaint() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.productComplaintIndex);
    }

    /**
     * Follows the same two-phase rule as setCompanyFeedback, applied to the ProductComplaint
     * column.
     */
    @Override
    public void setProductComplaint(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.productComplaintIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.productComplaintIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.productComplaintIndex);
            return;
        }
        proxyState.row.setString(columnInfo.productComplaintIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getProductFeedback() {
        proxyState.realm.checkIfValid();
        return proxyState.row.getString(columnInfo.productFeedbackIndex);
    }

    /**
     * Follows the same two-phase rule as setCompanyFeedback, applied to the ProductFeedback
     * column.
     */
    @Override
    public void setProductFeedback(String value) {
        if (proxyState.underConstruction) {
            if (!proxyState.acceptDefaultValue) {
                return;
            }
            final Row row = proxyState.row;
            if (value == null) {
                row.getTable().setNull(columnInfo.productFeedbackIndex, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.productFeedbackIndex, row.getObjectKey(), value, true);
            return;
        }
        proxyState.realm.checkIfValid();
        if (value == null) {
            proxyState.row.setNull(columnInfo.productFeedbackIndex);
            return;
        }
        proxyState.row.setString(columnInfo.productFeedbackIndex, value);
    }

    /**
     * The stored 64-bit integer is narrowed to int, which keeps only its low 32 bits, so a stored
     * 4294967301 would read as 5; values written through this class come from int and round-trip
     * unchanged.
     */
    @Override
    @SuppressWarnings("cast")
    public int getPreferenceID() {
        proxyState.realm.checkIfValid();
        return (int) proxyState.row.getLong(columnInfo.preferenceIdIndex);
    }

    /**
     * Does nothing during construction, because copyOrUpdate has already put the key into the row
     * through OsObjectBuilder; afterwards every call throws, even one that passes the current
     * value.
     */
    @Override
    public void setPreferenceID(int value) {
        if (!proxyState.underConstruction) {
            // Primary Key
            throw androidx.appcompat.view.RealmErrors.checkAndCreate(proxyState.realm, "Primary key field 'PreferenceID' cannot be changed after object was created.");
        }
    }

    /**
     * Returns a managed PreferenceHolder for object inside realm. A live proxy that already
     * belongs to a realm with the same canonical path is returned as it is, and one from another
     * thread is rejected. Otherwise the result comes from cache, from the existing row with the
     * same PreferenceID when update is true, or from a newly inserted row. cache maps each source
     * object to its managed copy, so a source met again in the same operation resolves to one row.
     */
    @SuppressWarnings("cast")
    public static PreferenceHolder copyOrUpdate(Realm realm, PreferenceHolderColumnInfo columnInfo,
                                                PreferenceHolder object, boolean update,
                                                Map<RealmModel,RealmObjectProxy> cache,
                                                Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (!RealmObject.isFrozen(object)) {
                if (objectProxy.realmGet$proxyState().realm != null) {
                    BaseRealm otherRealm = objectProxy.realmGet$proxyState().realm;
                    // Thread ids are compared before paths, so an object from another thread
                    // throws even when it lives in the same file.
                    if (otherRealm.threadId != realm.threadId) {
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                    }
                    // The same file means the object is already managed here, so nothing is
                    // copied; frozen proxies skip this whole block and are copied like plain
                    // objects.
                    if (otherRealm.configuration.canonicalPath.equals(realm.configuration.canonicalPath)) {
                        return object;
                    }
                }
            }
        }
        BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
        // A hit means this source was already copied earlier in the same operation, so its managed
        // counterpart is reused instead of writing another row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PreferenceHolder) cachedRealmObject;
        }

        PreferenceHolder realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.schema.getTable(PreferenceHolder.class);
            long pkColumnIndex = columnInfo.preferenceIdIndex;
            // Searches the primary key column for the object's PreferenceID, and -1 means no row
            // has it. Example: with update true and PreferenceID 7 absent, canUpdate turns false
            // and the object is inserted as a new row with key 7.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getPreferenceID());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    UncheckedRow existingRow = table.getUncheckedRow(rowIndex);
                    // The context has to be filled before the constructor runs, because the proxy
                    // takes its state from it; acceptDefaultValue false stops constructor defaults
                    // from writing into the existing row.
                    context.realm = realm;
                    context.row = existingRow;
                    context.columnInfo = columnInfo;
                    context.acceptDefaultValue = false;
                    context.excludeFields = Collections.<String> emptyList();
                    realmObject = new PreferenceHolderRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Clears the per-thread context even if construction throws, so a later proxy
                    // cannot pick up this row.
                    context.clear();
                }
            }
        }

        if (canUpdate) {
            // Overwrite the existing row with the values of the given object
            Table table = realm.schema.getTable(PreferenceHolder.class);
            // Writes every column, including the unchanged PreferenceID, onto the existing row;
            // the proxy cached above is bound to that same row.
            OsObjectBuilder builder = new OsObjectBuilder(table, flags);

            builder.addString(columnInfo.companyFeedbackIndex, object.getCompanyFeedback());
            builder.addString(columnInfo.productSupportIndex, object.getProductSupport());
            builder.addString(columnInfo.productComplaintIndex, object.getProductComplaint());
            builder.addString(columnInfo.productFeedbackIndex, object.getProductFeedback());
            builder.addInteger(columnInfo.preferenceIdIndex, object.getPreferenceID());

            builder.updateExistingTopLevelObject();
        } else {
            RealmObjectProxy cachedCopy = cache.get(object);
            if (cachedCopy != null) {
                realmObject = (PreferenceHolder) cachedCopy;
            } else {
                // Create a new row and wrap it in a proxy
                Table table = realm.schema.getTable(PreferenceHolder.class);
                // All five values, the primary key included, are collected before createNewObject
                // creates the row.
                OsObjectBuilder builder = new OsObjectBuilder(table, flags);

                builder.addString(columnInfo.companyFeedbackIndex, object.getCompanyFeedback());
                builder.addString(columnInfo.productSupportIndex, object.getProductSupport());
                builder.addString(columnInfo.productComplaintIndex, object.getProductComplaint());
                builder.addString(columnInfo.productFeedbackIndex, object.getProductFeedback());
                builder.addInteger(columnInfo.preferenceIdIndex, object.getPreferenceID());

                UncheckedRow row = builder.createNewObject();
                BaseRealm.RealmObjectContext copyContext = (BaseRealm.RealmObjectContext) BaseRealm.objectContext.get();
                RealmSchema schema = realm.schema;
                // After checkColumnKeys, the new proxy gets its column keys from the schema rather
                // than from the columnInfo argument.
                schema.checkColumnKeys();
                ColumnInfo columnInfoRow = schema.columnIndices.getColumnInfo(PreferenceHolder.class);
                copyContext.realm = realm;
                copyContext.row = row;
                copyContext.columnInfo = columnInfoRow;
                copyContext.acceptDefaultValue = false;
                copyContext.excludeFields = Collections.<String> emptyList();
                realmObject = new PreferenceHolderRealmProxy();
                // Cleared right after construction, as in the update path, so this row is not
                // handed to the next proxy built on this thread.
                copyContext.clear();
                // Recording the copy lets later lookups of the same source return this proxy
                // instead of inserting again.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return realmObject;
    }

    /**
     * Builds an unmanaged PreferenceHolder from realmObject and stops once currentDepth exceeds
     * maxDepth. cache records each copy with the shallowest depth it was reached at: a revisit at
     * the same or a deeper depth returns the cached copy, while a shallower revisit lowers
     * minDepth and refills the fields. Example: a copy cached at depth 2 and reached again at
     * depth 1 gets minDepth 1, and its five values are copied again.
     */
    public static PreferenceHolder createDetachedCopy(PreferenceHolder realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source or a depth beyond the limit yields null; with maxDepth 0, only the
        // top-level call at depth 0 makes a copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PreferenceHolder unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PreferenceHolder();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (PreferenceHolder) cachedObject.object;
            }
            unmanagedObject = (PreferenceHolder) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // Only resolved through casts; the value is not used
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().realm;
        // Copies all five values, read from the managed object, into the plain object through its
        // setters.
        unmanagedObject.setCompanyFeedback(realmObject.getCompanyFeedback());
        unmanagedObject.setProductSupport(realmObject.getProductSupport());
        unmanagedObject.setProductComplaint(realmObject.getProductComplaint());
        unmanagedObject.setProductFeedback(realmObject.getProductFeedback());
        unmanagedObject.setPreferenceID(realmObject.getPreferenceID());

        return unmanagedObject;
    }

    /**
     * A deleted or otherwise invalid row yields Invalid object before any getter can throw.
     * Otherwise the output looks like PreferenceHolder =
     * proxy[{CompanyFeedback:a},{ProductSupport:null},{ProductComplaint:b},{ProductFeedback:c},{PreferenceID:3}],
     * with null strings printed as null.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PreferenceHolder = proxy[");
        stringBuilder.append("{CompanyFeedback:");
        stringBuilder.append(getCompanyFeedback() != null ? getCompanyFeedback() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductSupport:");
        stringBuilder.append(getProductSupport() != null ? getProductSupport() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductComplaint:");
        stringBuilder.append(getProductComplaint() != null ? getProductComplaint() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ProductFeedback:");
        stringBuilder.append(getProductFeedback() != null ? getProductFeedback() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{PreferenceID:");
        stringBuilder.append(getPreferenceID());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy state to static helpers such as RealmObject.isFrozen, RealmObject.isValid
     * and copyOrUpdate.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Two proxies are equal only when they show the same row in the same state: same canonical
     * path, same frozen flag, same version ID, same table name and same object key. The same row
     * read from a live and a frozen instance, or at two versions, compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PreferenceHolderRealmProxy aPreferenceHolder = (PreferenceHolderRealmProxy)o;

        BaseRealm realm = proxyState.realm;
        BaseRealm otherRealm = aPreferenceHolder.proxyState.realm;
        String path = realm.configuration.canonicalPath;
        String otherPath = otherRealm.configuration.canonicalPath;
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.row.getTable().getName();
        String otherTableName = aPreferenceHolder.proxyState.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.row.getObjectKey() != aPreferenceHolder.proxyState.row.getObjectKey()) return false;

        return true;
    }

    /**
     * Combines the path, the table name and the object key, all of which equals also compares, so
     * equal proxies always hash alike. The key's two 32-bit halves are XORed, so key 0x100000002
     * contributes 1 XOR 2 = 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.realm.configuration.canonicalPath;
        String tableName = proxyState.row.getTable().getName();
        long rowObjectKey = proxyState.row.getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowObjectKey ^ (rowObjectKey >>> 32));
        return result;
    }
}
