package com.elrevia.app.data;

/**
 * One template the user can create a sheet from. type is the sheet_type stored with the sheet
 * ("Custom", "ToDo", "Barcode", "Barcode_Plus", ...; "HEADER" marks a heading row in the template
 * list), name is the label shown and image its drawable resource.
 */
public class SheetType {
    public String type, name;
    public int image;

    public SheetType() {

    }

    public SheetType(String type, String name, int image) {
        this.type = type;
        this.name = name;
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getImage() {
        return image;
    }
}
