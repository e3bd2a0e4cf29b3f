/*
 * Holds one chat row: its side, its text or picture, its sender icon and its date. The picture is
 * kept both as a transient Bitmap and as a Base64 JPEG string, so it can be rebuilt when the
 * Bitmap is lost.
 */
package jp.gallarex.Chat.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Item {
    public String iconUrl;
    public final Type type;
    public String text;
    public String imageUrl;
    public String dateText;
    public Date date;
    private String bitmap64;
    private transient Bitmap bitmap;
    public int iconResourceId;

    public enum Type {CENTER, LEFT, RIGHT}

    public Item(Type type) {
        super();
        this.type = type;
    }

    public Item(Type type, String text) {
        this(type);
        this.text = text;
    }

    public Item setDate(Date date) {
        this.date = date;
        // The US locale keeps the digits and format fixed whatever the device language; date and
        // dateText are always set together here.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.dateText = f.format(date);
        return this;
    }

    public Item setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        this.bitmap.compress(Bitmap.CompressFormat.JPEG, 70, baos);


        this.bitmap64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
        return this;
    }

    /**
     * Returns null if no picture was set; otherwise it decodes the string once and caches the
     * Bitmap for later calls.
     */
    public Bitmap getBitmap() {
        if (this.bitmap64 == null) {
            return null;
        } else if (this.bitmap == null) {
            byte[] decodedString = Base64.decode(this.bitmap64, Base64.DEFAULT);
            this.bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        return this.bitmap;
    }

}
