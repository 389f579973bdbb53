/*
 * Describes one layout variant as six string attributes, set by Gson or the setters and carried
 * through a Parcel. writeToParcel writes label, imageResolution, type, transformation, variant and
 * suffix in that sequence, and the Parcel constructor mirrors it. That sequence differs from the
 * declaration order, so a new field must go in at the same position on both sides.
 */
package app.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import app.asset.model.ParcelableBase;

public class LayoutVariant extends ParcelableBase {
    public static final Parcelable.Creator<LayoutVariant> CREATOR = new Parcelable.Creator<LayoutVariant>() {
        @Override
        public LayoutVariant createFromParcel(Parcel source) {
            return new LayoutVariant(source);
        }

        @Override
        public LayoutVariant[] newArray(int size) {
            return new LayoutVariant[size];
        }
    };
    public String imageResolution;
    public String label;
    public String suffix;
    public String transformation;
    public String type;
    public String variant;

    public String getImageResolution() {
        return this.imageResolution;
    }

    public String getLabel() {
        return this.label;
    }

    public String getSuffix() {
        return this.suffix;
    }

    public String getTransformation() {
        return this.transformation;
    }

    public String getType() {
        return this.type;
    }

    public String getVariant() {
        return this.variant;
    }

    public void setImageResolution(String imageResolution) {
        this.imageResolution = imageResolution;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public void setTransformation(String transformation) {
        this.transformation = transformation;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVariant(String variant) {
        this.variant = variant;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a string, so a mismatch between this sequence and the reader would not
        // fail. It would only place values in the wrong fields; for example, a label could end up
        // in imageResolution.
        dest.writeString(this.label);
        dest.writeString(this.imageResolution);
        dest.writeString(this.type);
        dest.writeString(this.transformation);
        dest.writeString(this.variant);
        dest.writeString(this.suffix);
    }

    public LayoutVariant() {
    }

    /**
     * Reads in the writer's sequence; any string written as null comes back as null.
     */
    public LayoutVariant(Parcel in) {
        this.label = in.readString();
        this.imageResolution = in.readString();
        this.type = in.readString();
        this.transformation = in.readString();
        this.variant = in.readString();
        this.suffix = in.readString();
    }
}
