/*
 * Names each action that can be taken on a brochure as a subclass of one sealed class, and each
 * subclass carries the EBrochureEntity it applies to. Because the hierarchy is sealed, a when over
 * it can be exhaustive, so adding a subclass forces every exhaustive when to handle the new case.
 */
package com.alnoza.ebrochure.data.model

/**
 * selectedBrochure is declared once here and the subclasses only forward it, so code can read it
 * from any option without casting.
 */
sealed class BrochureEditOption(val selectedBrochure: EBrochureEntity) {
    class ViewBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class EditBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class ReOrderBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class ConfigurationBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class ShareBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class TrackAbleShareBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class EmbeddedBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class RenameBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class DeleteBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class AdvanceConfigBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)
    class ReplacePDFBrochure(selectedBrochure: EBrochureEntity) :
        BrochureEditOption(selectedBrochure)



}
