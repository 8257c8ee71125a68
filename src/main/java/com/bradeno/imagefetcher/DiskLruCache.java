/*
 * Wraps the com.jakewharton DiskLruCache so that callers use this package's Editor and Snapshot
 * types, which forward each call to the wrapped objects. A write goes through edit,
 * newOutputStream, then commit or abort; a read goes through get, then getInputStream. When the
 * wrapped cache returns null, null is passed through rather than an empty wrapper.
 */
package com.bradeno.imagefetcher;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 磁盘缓存，交给 com.jakewharton.disklrucache.DiskLruCache 存取，另加 isCached
 */
public class DiskLruCache {

    private final com.jakewharton.disklrucache.DiskLruCache mCache;

    private DiskLruCache(com.jakewharton.disklrucache.DiskLruCache cache) {
        mCache = cache;
    }

    /**
     * maxSize is passed on as the wrapped cache's size limit in bytes; valueCount fixes how many
     * stream indexes each entry has.
     */
    public static DiskLruCache open(File directory, int appVersion, int valueCount, int maxSize) throws IOException {
        return new DiskLruCache(com.jakewharton.disklrucache.DiskLruCache.open(directory, appVersion, valueCount, maxSize));
    }

    public boolean isClosed() {
        return mCache.isClosed();
    }

    /**
     * 该键正在被编辑时返回 null
     */
    public Editor edit(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Editor editor = mCache.edit(key);
        return editor == null ? null : new Editor(editor);
    }

    public Snapshot get(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = mCache.get(key);
        return snapshot == null ? null : new Snapshot(snapshot);
    }

    /**
     * Opens a snapshot only to test whether the key is present, and closes it right away so no
     * streams stay open. Callers that need the data should use get instead.
     */
    public boolean isCached(String key) throws IOException {
        com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot = mCache.get(key);
        if (snapshot == null) {
            return false;
        }
        snapshot.close();
        return true;
    }

    /**
     * Closes the cache and removes everything in its directory.
     */
    public void delete() throws IOException {
        mCache.delete();
    }

    public void flush() throws IOException {
        mCache.flush();
    }

    public void close() throws IOException {
        mCache.close();
    }

    /**
     * Each edit must end in commit or abort, because the wrapped cache allows only one open editor
     * per key.
     */
    public static class Editor {
        private final com.jakewharton.disklrucache.DiskLruCache.Editor mEditor;

        private Editor(com.jakewharton.disklrucache.DiskLruCache.Editor editor) {
            mEditor = editor;
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return mEditor.newOutputStream(index);
        }

        public void commit() throws IOException {
            mEditor.commit();
        }

        public void abort() throws IOException {
            mEditor.abort();
        }
    }

    public static class Snapshot {
        private final com.jakewharton.disklrucache.DiskLruCache.Snapshot mSnapshot;

        private Snapshot(com.jakewharton.disklrucache.DiskLruCache.Snapshot snapshot) {
            mSnapshot = snapshot;
        }

        public InputStream getInputStream(int index) {
            return mSnapshot.getInputStream(index);
        }
    }
}
